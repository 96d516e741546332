package jp.co.weltalin.gyao.android.app.scene.player;

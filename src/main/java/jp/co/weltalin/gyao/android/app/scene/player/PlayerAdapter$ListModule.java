/*
 * Ordinals act as module indexes; every value from RELATION_INFO upward addresses one relation.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

// indexは以下と対応する
public enum PlayerAdapter$ListModule {
    PREMIUM_PROMOTION,
    VIDEO_INFO,
    RELATION_VIDEOS,
    RELATION_INFO,
}

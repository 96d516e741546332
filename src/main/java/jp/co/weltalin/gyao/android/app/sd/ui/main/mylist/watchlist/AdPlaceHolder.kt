package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

/**
 * マイページお気に入り一覧で広告枠の位置を示すプレースホルダ
 */
object AdPlaceHolder

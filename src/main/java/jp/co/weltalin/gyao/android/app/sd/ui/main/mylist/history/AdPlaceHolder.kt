/*
 * Singleton marker that HistoryAdapter maps to the ad placeholder row type.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

object AdPlaceHolder

/*
 * Singleton marker entry that the adapter below renders as view type 3, a placeholder row.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

object AdPlaceHolder

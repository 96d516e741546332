/*
 * Contract for a parent row that carries a list of children.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

/**
 * 親要素。
 */
interface Parent<C> {

    val childList: List<C>
}

/*
 * Singleton list item that marks the header row of the rental list.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

object Header : Item()

/*
 * Sealed parent of the entries that moveTo can navigate from.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

sealed class RootSearchItem : RootSearchListItem()

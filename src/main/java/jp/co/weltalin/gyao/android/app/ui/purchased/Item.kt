/*
 * Closed set of row kinds that the rental list adapter holds and displays.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

sealed class Item

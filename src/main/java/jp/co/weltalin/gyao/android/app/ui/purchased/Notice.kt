/*
 * A stateless singleton Item; every notice row uses this single instance.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

object Notice : Item()

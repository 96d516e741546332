/*
 * Callback a message view uses to report that it was dismissed.
 */
package jp.co.weltalin.gyao.android.app.message

interface AppMessageActionListener {
  fun onDismiss()
}

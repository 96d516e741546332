/*
 * Lets callers ask whether the in-app message has been removed.
 */
package jp.co.weltalin.gyao.android.app.message

interface AppMessageInteractionListener {
  fun isAppMessageRemoved(): Boolean
}

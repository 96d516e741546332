/*
 * Actions on an in-app message, each carrying its event log string.
 */
package jp.co.weltalin.gyao.android.app.message

/**
 * アプリ内メッセージにアクション
 */
enum class AppMessageLogAction(val value: String) {
  SHOW("show"),

  OPEN("open"),

  CLOSE("close");

  fun getUltLogValue() = value
}

/*
 * Close causes for an in-app message, each carrying the string sent as the event log's close type.
 */
package jp.co.weltalin.gyao.android.app.message

enum class AppMessageCloseAction(val value: String) {
  /**
   * ×ボタンから
   */
  BUTTON("button"),

  /**
   * 外側の白い部分から
   */
  OUTSIDE("outside"),

  /**
   * 背景からクローズした
   */
  BACKGROUND("background");

  fun getUltLogValue() = value
}

package jp.co.weltalin.gyao.android.app.functionality

/**
 * 機能 が使用不可であることを表します
 */
class UnavailableException(message: String = "") : IllegalStateException(message)

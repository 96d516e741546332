package jp.co.weltalin.gyao.android.network

// 先頭の「/」を省く
internal fun String.trimSlash() = trimStart('/')

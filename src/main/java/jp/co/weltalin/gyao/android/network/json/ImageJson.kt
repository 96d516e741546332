/*
 * Holds one image's integer width and height, plus its URL string.
 */
package jp.co.weltalin.gyao.android.network.json

data class ImageJson(val width: Int, val height: Int, val url: String)

/*
 * Pairs a decoded bitmap, which may be null, with the URL it was fetched from.
 */
package jp.co.weltalin.android.ads.carousel

import android.graphics.Bitmap

internal data class BitmapData(public var bitmap: Bitmap? = null, public var url: String = "")

package jp.co.weltalin.android.ads.data

/**
 * Data class of logo image data.
 */
data class NativeAdLogoImageData(var url: String? = null)

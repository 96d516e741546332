package jp.co.weltalin.android.ads

import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo

/**
 * Callback listener for YJAuctionCarouselView
 */
interface YJAuctionCarouselListener {

    /**
     * Called when a carousel card is clicked
     *
     * @param adView The ad view this listener has been associated with
     * @param index The index of the associated card
     * @param url The url of the destination of the ad
     */
    fun onCardClicked(adView: YJAuctionCarouselView, index: Int, url: String?)

    /**
     * Called when an "i" icon is clicked
     *
     * @param adView The ad view this listener has been associated with
     * @param url The url of the destination of the ad
     */
    fun onIiconClicked(adView: YJAuctionCarouselView, url: String?)

    /**
     * Called when the ad view loading is completed
     *
     * @param adView The ad view this listener has been associated with
     */
    fun onLoaded(adView: YJAuctionCarouselView)

    /**
     * Called when the ad view loading failed
     *
     * @param adView The ad view this listener has been associated with
     * @param info YJAdSdkErrorInfo
     */
    fun onFailed(adView: YJAuctionCarouselView, info: YJAdSdkErrorInfo)
}

/*
 * Holds the values read from an ad response. Every property has a default, so a partly filled or
 * failed result can still be built. responseCode and adNum default to -1, and mimpsList defaults
 * to an empty list.
 */
package jp.co.weltalin.android.ads.adrequest

/**
 *　AAGレスポンスの値保持
 */
internal data class ResponseData(
    val adUnitId: String? = null,
    val adType: String? = null,
    val responseCode: Int = -1,
    val message: String? = null,
    val adJsonString: String? = null,
    val adNum: Int = -1,
    val status: String? = null,
    val requestId: String? = null,
    val omsdkJs: String? = null,
    val mimpsList: List<String> = mutableListOf(),
    val latencyLogUrl: String? = null,
) {
    /**
     * Prints under the name AagResponseData rather than the class name, listing every property.
     */
    override fun toString(): String {
        return "AagResponseData(adUnitId=$adUnitId, adType=$adType, responseCode=$responseCode, " +
            "message=$message, adJsonString=$adJsonString, adNum=$adNum, status=$status, " +
            "requestId=$requestId, omsdkJs=$omsdkJs, mimpsList=$mimpsList, latencyLogUrl=$latencyLogUrl)"
    }
}

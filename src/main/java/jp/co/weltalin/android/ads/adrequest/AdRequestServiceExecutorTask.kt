package jp.co.weltalin.android.ads.adrequest

/**
 * Runs one request of the service and reports its result to the parameter's listener, on the
 * thread that runs the task.
 */
internal class AdRequestServiceExecutorTask(private val service: AdRequestService) {

    fun execute(parameter: AdRequestServiceParameter) {
        val listener = parameter.listener
        val response = service.request(parameter)
        if (response == null) {
            listener?.onFailed(AdBSC.HTTP_STATUS_SDK_ERROR.code, AdBSC.UNKNOWN.code, "Failed to request ad")
            return
        }
        // No status line (the connection failed) leaves no message: the failure is told as a failed request
        val message = response.message ?: "Failed to request ad"
        val parsed = try {
            response.body?.let { AdResponseParser().parse(it) }
        } catch (e: org.json.JSONException) {
            null
        }
        if (parsed == null) {
            listener?.onFailed(response.statusCode, AdBSC.UNKNOWN.code, message)
            return
        }
        if (response.statusCode != 200 || parsed.responseCode !in AdBSC.SUCCESS_MIN.code..AdBSC.SUCCESS_MAX.code) {
            listener?.onFailed(response.statusCode, parsed.responseCode, parsed.message ?: message)
            return
        }
        val cookies = service.cookies(response)
        listener?.onLoaded(AdResponseData(parsed.adUnitId, parsed.adType, parsed.responseCode, parsed.message,
            parsed.adJsonString, parsed.adNum, parsed.status, cookies["B"], cookies["A"], cookies["Y"], cookies["T"],
            parsed.requestId, parsed.omsdkJs, parsed.mimpsList, parsed.latencyLogUrl))
    }
}

package jp.co.weltalin.gyao.android.app.track

import android.app.Application
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.VideoUserActionData

/**
 * Sends IR page views through the custom log sender. The sender is set once by initialize, at
 * start-up; every instance sends through it, and nothing is sent before that. An instance made with
 * a breadcrumbs name sends it with each page view.
 */
class IRPageView(private val breadcrumbsName: String? = null) {

    fun initialize(app: Application) {
        senderFactory = CustomLoggerSenderFactoryImpl(app)
    }

    fun sendPageView(screenName: AnalyticsScreenName? = null, videoUserActionData: VideoUserActionData? = null) {
        val sender = senderFactory?.create() ?: return
        val params = mutableMapOf<String, String>()
        breadcrumbsName?.let { params["bcrumbs"] = it }
        screenName?.let { params["scrn"] = it.screenName }
        videoUserActionData?.let {
            params["cntid"] = it.contentId
            params["idtype"] = it.idType.value
        }
        sender.sendEvent(EVENT_NAME, params)
    }

    companion object {
        const val EVENT_NAME = "irpv"

        private var senderFactory: CustomLoggerSenderFactory? = null
    }
}

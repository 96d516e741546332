package jp.co.weltalin.gyao.android.app.track

import android.content.Intent
import android.net.Uri
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.gyao.android.app.ui.main.AppSchemeHandleActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LogStandIn
import standin.StandInServer
import unnamed.Config

/** The app's usage events reach the custom log endpoint: here the event of a link opened from outside. */
@RunWith(RobolectricTestRunner::class)
class UsageLogTest {

    private val server = StandInServer(LogStandIn()).also { Config.baseUrl = it.baseUrl() }

    @After
    fun stop() {
        Config.baseUrl = null
        server.stop()
    }

    @Test
    fun aLinkFromOutsideIsLoggedWithItsSource() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://ranking?source=mail")).setClass(app, AppSchemeHandleActivity::class.java)
        Robolectric.buildActivity(AppSchemeHandleActivity::class.java, link).setup()
        // the buffer goes out on the logger's interval; flushed here instead of waiting for it
        CustomLogger.getInstance().flush()
        // earlier buffered logs of the process may go out in the same request
        val pages = (0 until 100).firstNotNullOfOrNull {
            Thread.sleep(50)
            server.requests().flatMap { request -> JSONArray(request.body).let { logs -> (0 until logs.length()).map { logs.getJSONObject(it).getJSONObject("page") } } }
                .filter { it.optString("_cl_action") == "web_to_app" }.takeIf { it.any { page -> page.optString("source") == "mail" } }
        }
        assertEquals("ranking", pages!!.single { it.optString("source") == "mail" }.getString("athrity"))
    }
}

/*
 * Sends beacons through BeaconSender to a LocalServer and checks the query encoding, the
 * User-Agent header and that no Authorization header is sent. Sending does not finish before the
 * calls return, so the test polls the server's hits for up to five seconds before asserting.
 */
package jp.co.weltalin.gyao.foundation.network

import jp.co.weltalin.gyao.foundation.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeaconSenderTest {
    @Test
    fun beaconsGoOutWithUserAgentAndParameters() {
        LocalServer(mapOf("/clear.gif" to "")).use { server ->
            BeaconSender.init(YJCookie.getInstance(), UserAgentProvider("TestUA/1.0"), AccessTokenProvider { "token" })
            // Parameters are appended in map order, and the space in "v 1" is encoded as %20.
            BeaconSender.getInstance().send(server.url, "clear.gif", linkedMapOf("vid" to "v 1", "pos" to "60000"))
            // Only two hits are expected in all, so the empty entry in the list must not lead to a
            // request here.
            BeaconSender.getInstance().send(listOf("${server.url}/clear.gif?n=1", ""))
            val deadline = System.currentTimeMillis() + 5000
            while (server.hits.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)

            assertEquals(setOf("/clear.gif?vid=v%201&pos=60000", "/clear.gif?n=1"), server.hits.map { it.uri }.toSet())
            // The header key is User-agent because the JDK server normalizes header names that
            // way.
            assertEquals("TestUA/1.0", server.hits.first().headers["User-agent"]!!.single())
            // The access token goes only to the API domain, never to a beacon host.
            assertEquals(null, server.hits.first().headers["Authorization"])
        }
    }
}

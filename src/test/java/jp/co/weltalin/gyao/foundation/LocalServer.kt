/*
 * Runs a JDK HttpServer on a free loopback port that records each request before answering it by
 * exact path lookup in routes. Tests read url for the address and hits for what was requested, and
 * close the server through use.
 */
package jp.co.weltalin.gyao.foundation

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A local HTTP server for the tests: answers each path from [routes] and records the requests. */
class LocalServer(private val routes: Map<String, String>) : AutoCloseable {
    /**
     * uri is the raw request URI including its query; header names arrive as the JDK server
     * normalizes them, such as User-agent.
     */
    data class Hit(val uri: String, val headers: Map<String, List<String>>)

    /**
     * A copy-on-write list, because server threads append while the test thread reads and polls
     * it.
     */
    val hits = CopyOnWriteArrayList<Hit>()
    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits += Hit(exchange.requestURI.toString(), exchange.requestHeaders.toMap())
            // Only the path is looked up, so a query string never affects which route answers.
            val body = routes[exchange.requestURI.path]
            val bytes = (body ?: "not found").toByteArray()
            // A missing route gets 404 with the body "not found"; an empty-string route is a 200
            // with a zero-length body.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /**
     * stop(0) closes at once without waiting for exchanges in progress.
     */
    override fun close() = server.stop(0)
}

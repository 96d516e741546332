/*
 * Serves as four callback interfaces in one class, and each interface method casts target to its
 * own type. apply branches on kind. One branch POSTs a gzip-compressed JSON body over
 * HttpURLConnection and builds a result through sa.b from the status code, a redirect URL and a
 * wait time. The other branch ends a Room transaction. onRefresh and test ignore kind. One reloads
 * a fragment and the other asks SharedHelpers whether a failed Apollo call should be retried.
 */
package unnamed

import androidx.arch.core.util.Function
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.firebase.encoders.EncodingException
import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.app.ui.feature.SpecialFeaturePageFragment
import jp.co.weltalin.gyao.android.network.ApolloClientFacade
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Objects
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// kind 0 ends a Room transaction; any other kind sends a CCT upload request
public class MultiActionCallback(val target: Any?, val kind: Int) :
    Function<Any?, Any?>, com.google.android.datatransport.runtime.retries.Function<Any?, Any?, Throwable>,
    SwipeRefreshLayout.OnRefreshListener, BiPredicate<Any, Any> {
    override fun apply(p0: Any?): Any? {
        if (this.kind != 0) {
            val database = this.target as sa
            val cctRequest = p0 as sa.a_2
            Objects.requireNonNull(database)
            Logging.i("CctTransportBackend", "Making request to: %s", cctRequest.a)
            val httpURLConnection = cctRequest.a.openConnection() as HttpURLConnection
            // The connect timeout is fixed at 30,000 ms (30 s). The read timeout comes from the
            // target's g.
            httpURLConnection.connectTimeout = 30000
            httpURLConnection.readTimeout = database.g
            httpURLConnection.setDoOutput(true)
            // Redirects are not followed here, so 301, 302 and 307 reach the check below with
            // their Location header.
            httpURLConnection.instanceFollowRedirects = false
            httpURLConnection.requestMethod = "POST"
            httpURLConnection.setRequestProperty(
                "User-Agent",
                String.format("datatransport/%s android/", "3.1.7")
            )
            // The body is gzip-compressed while it is written. Accept-Encoding asks the server to
            // gzip its reply too, and the reply is unpacked below.
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
            httpURLConnection.setRequestProperty("Content-Type", "application/json")
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
            val str = cctRequest.c
            // The API key header is sent only when c is non-null.
            if (str != null) {
                httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
            }
            // The nested try blocks close the gzip stream and then the output stream. Any failure
            // on close is attached as suppressed to the original error. Closing the gzip stream
            // writes its trailer, so the body is complete only after it.
            try {
                val outputStream = httpURLConnection.outputStream
                try {
                    val gZIPOutputStream = GZIPOutputStream(outputStream)
                    try {
                        database.a.encode(
                            cctRequest.b,
                            BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                        )
                    } catch (th: Throwable) {
                        try {
                            gZIPOutputStream.close()
                        } catch (th2: Throwable) {
                            th.addSuppressed(th2)
                        }
                        throw th
                    }
                    gZIPOutputStream.close()
                } catch (th3: Throwable) {
                    try {
                        outputStream.close()
                    } catch (th4: Throwable) {
                        th3.addSuppressed(th4)
                    }
                    throw th3
                }
                outputStream.close()
            } catch (e: ConnectException) {
                Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                return sa.b(500, null, 0);
            } catch (e2: UnknownHostException) {
                Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
                return sa.b(500, null, 0)
            } catch (e3: EncodingException) {
                Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
                return sa.b(400, null, 0)
            } catch (e4: IOException) {
                Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
                return sa.b(400, null, 0)
            }
            // Errors from reading the status code or headers fall outside the handlers above and
            // reach the caller.
            val responseCode = httpURLConnection.responseCode
            Logging.i("CctTransportBackend", "Status Code: %d", responseCode)
            Logging.d(
                "CctTransportBackend",
                "Content-Type: %s",
                httpURLConnection.getHeaderField("Content-Type")
            )
            Logging.d(
                "CctTransportBackend",
                "Content-Encoding: %s",
                httpURLConnection.getHeaderField("Content-Encoding")
            )
            // For a redirect, the Location header is passed on as a URL with a wait time of 0.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                return sa.b(
                    responseCode,
                    URL(httpURLConnection.getHeaderField("Location")),
                    0
                )
            }
            // Any other non-200 code is returned bare; 503, for example, gives sa.b(503, null, 0).
            if (responseCode != 200) {
                return sa.b(responseCode, null, 0)
            }
            val inputStream = httpURLConnection.inputStream
            val response = try {
                // The reply is decompressed only when the response says Content-Encoding is gzip.
                val inputStream2 =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) GZIPInputStream(
                        inputStream
                    ) else inputStream
                val result = try {
                    val nextRequestWaitMillis =
                        LogResponse.fromJson(BufferedReader(InputStreamReader(inputStream2)))
                            .nextRequestWaitMillis
                    // Only a 200 reply carries the server's nextRequestWaitMillis through to the
                    // result.
                    sa.b(responseCode, null, nextRequestWaitMillis)
                } catch (th5: Throwable) {
                    try {
                        inputStream2.close()
                    } catch (th6: Throwable) {
                        th5.addSuppressed(th6)
                    }
                    throw th5
                }
                inputStream2.close()
                result
            } catch (th7: Throwable) {
                try {
                    inputStream.close()
                } catch (th8: Throwable) {
                    th7.addSuppressed(th8)
                }
                throw th7
            }
            inputStream.close()
            return response
        } else {
            // The argument is only cast, as a type check. Ending the transaction goes through c's
            // writable database.
            val roomDatabase = this.target as RoomDatabase
            (p0 as SupportSQLiteDatabase)
            roomDatabase.c.writableDatabase.endTransaction()
            // inTransaction stays true while an outer transaction is still open, so
            // d.refreshVersionsAsync runs only after the outermost one ends.
            if (!roomDatabase.inTransaction()) {
                roomDatabase.d.refreshVersionsAsync()
            }
            return null
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads the page's web content, passing true.
        val c = this.target as SpecialFeaturePageFragment
        c.reloadWeb(true)
    }

    override fun test(p0: Any, p1: Any): Boolean {
        var c = this.target as ApolloClientFacade
        val i = p0 as Int
        var th = p1 as Throwable
        // p0 is the retry count and p1 the error. The answer comes wholly from
        // SharedHelpers.shouldRetry, which gets each value followed by its name, with the
        // throwable passed twice.
        return SharedHelpers.shouldRetry(c, "this\$0", i, "times", th, "throwable", th)
    }
}

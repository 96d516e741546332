/*
 * Downloads an image on an AsyncTask worker thread, decodes it scaled down toward a target size,
 * and reports the result to a listener on the main thread. setTargetSize and listener must be set
 * before execution. doInBackground takes only the first URL argument and passes it to loadBitmap,
 * which makes a GET request, reads the image bounds, rewinds the buffered stream and decodes again
 * with a sample size. onPostExecute calls onLoadSucceeded only when a bitmap came back, and
 * otherwise calls onLoadFailed, which covers non-200 responses, decode failures and exceptions.
 */
package jp.co.weltalin.android.ads.carousel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.TrafficStats
import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import jp.co.weltalin.android.ads.core.AdSdkLog
import kotlin.math.floor

internal class BitmapLoadTask : AsyncTask<String, Void, BitmapData?>() {

    companion object BitmapLoadTaskCompanion {
        /** TrafficStats.setThreadStatsTag のTrag指定用タグ */
        private const val TRAFFIC_STATS_TAG = 0x00002711
        /** 読み込み時間のタイムアウト(ミリ秒) */
        private const val TIMEOUT_MILLIS = 20 * 1_000
        /** デコード時にマークする範囲(bytes) */
        private const val DECODE_MARK: Int = 1_600_000
    }

    interface LoadListener {
        fun onLoadSucceeded(url: String?, bmp: Bitmap?)
        fun onLoadFailed()
    }

    var listener: LoadListener? = null
    private var targetWidth: Int = 0
    private var targetHeight: Int = 0

    override fun doInBackground(vararg params: String?): BitmapData? {
        val urlString = params[0] ?: return null
        return loadBitmap(urlString)
    }

    override fun onPostExecute(bitmapData: BitmapData?) {
        listener?.let {
            if (bitmapData?.bitmap != null) {
                it.onLoadSucceeded(bitmapData.url, bitmapData.bitmap)
            } else {
                it.onLoadFailed()
            }
        }
    }

    /**
     * URLからBitmapを取得する。
     *
     * @param urlString 取得先URL
     * @return 作成したBitmap
     */
    private fun loadBitmap(urlString: String): BitmapData? {
        // Tags this worker thread's network traffic so TrafficStats can attribute it.
        TrafficStats.setThreadStatsTag(TRAFFIC_STATS_TAG)
        var bis: BufferedInputStream? = null
        var conn: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conn.readTimeout = TIMEOUT_MILLIS
            conn.connectTimeout = TIMEOUT_MILLIS
            conn.requestMethod = "GET"
            conn.connect()
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                return BitmapData(null, urlString)
            }

            bis = BufferedInputStream(conn.inputStream)
            // The mark lets reset() rewind after the bounds pass. If more bytes than DECODE_MARK
            // were consumed before the reset, reset throws, and the catch turns that into a failed
            // load.
            bis.mark(DECODE_MARK) // リトライのためにマーク付け

            val optSize = BitmapFactory.Options()
            optSize.inJustDecodeBounds = true // デコード時のサイズを取得するだけのオプションを追加

            BitmapFactory.decodeStream(bis, null, optSize)
            val photoHeight = optSize.outHeight
            val photoWidth = optSize.outWidth

            bis.reset()

            val options = BitmapFactory.Options()
            var inSampleSize = 1
            // The ratio uses the shorter photo side against the matching target side. Example: a
            // 400x300 photo with a 100x100 target is wider than tall, so it uses 300/100 = 3, and
            // the image decodes at roughly a third of its size.
            if (photoHeight > targetHeight || photoWidth > targetWidth) {
                inSampleSize = if (photoWidth > photoHeight) {
                    floor((photoHeight.toFloat() / targetHeight).toDouble()).toInt()
                } else {
                    floor((photoWidth.toFloat() / targetWidth).toDouble()).toInt()
                }
            }
            options.inSampleSize = inSampleSize
            return BitmapData().apply {
                bitmap = BitmapFactory.decodeStream(bis, null, options)
                this.url = urlString
            }
        } catch (ignored: Exception) {
            // Any exception, including a bad URL or one of the 20-second connect or read timeouts,
            // yields null and so onLoadFailed.
            return null
        } finally {
            // The finally block also runs on the early non-200 return, so the stream and
            // connection are released on every path.
            closeStream(bis)
            conn?.disconnect()
        }
    }

    private fun closeStream(bufferedInputStream: BufferedInputStream?) {
        try {
            bufferedInputStream?.close()
        } catch (e: IOException) {
            AdSdkLog.warn("Failed to close stream")
        }
    }

    fun setTargetSize(width: Int, height: Int) {
        targetWidth = width
        targetHeight = height
    }
}

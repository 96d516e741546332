/*
 * OkHttp callback for the ad icon request. It runs off the main thread and decodes the image
 * there, then moves every change to the icon view onto the Android main thread.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Shows the ad's icon once its image has loaded, and hides the icon when it can't be loaded.
 */
class IconCallback(private val view: AdPlayerView) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Timber.w(e)
        AndroidSchedulers.mainThread().scheduleDirect { view.icon.visibility = View.GONE }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response in every case. A failed status, a missing body or an undecodable
        // stream all leave bitmap null, which hides the icon.
        val bitmap = response.use { if (it.isSuccessful) it.body?.byteStream()?.let(BitmapFactory::decodeStream) else null }
        AndroidSchedulers.mainThread().scheduleDirect {
            if (bitmap != null) {
                view.icon.setImageBitmap(bitmap)
                view.icon.visibility = View.VISIBLE
            } else {
                view.icon.visibility = View.GONE
            }
        }
    }
}

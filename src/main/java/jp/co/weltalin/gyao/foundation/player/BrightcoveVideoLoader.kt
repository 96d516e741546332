/*
 * Turns a Brightcove Catalog lookup into an RxJava Single that yields a BrightcoveVideo or fails
 * with the catalog's error message. One Catalog is built per loader and reused by every getVideo
 * call.
 */
package jp.co.weltalin.gyao.foundation.player

import androidx.annotation.MainThread
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Video
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class BrightcoveVideoLoader @MainThread constructor(accountId: String, policyKey: String) {

    private val catalog: Catalog = Catalog(EventEmitterImpl(), accountId, policyKey)

    fun getVideo(videoId: String): Single<BrightcoveVideo> {
        // Nothing is requested until subscription, and each subscription makes its own
        // findVideoByID request.
        return Single.create { emitter: SingleEmitter<BrightcoveVideo> ->
            catalog.findVideoByID(videoId, object : VideoListener() {
                override fun onError(error: String?) {
                    // If the subscriber has already disposed, the error is dropped rather than
                    // handed to RxJava's global error handler.
                    if (!emitter.isDisposed) {
                        // A null error string gives a Throwable with a null message.
                        emitter.onError(Throwable(error))
                    }
                }

                override fun onVideo(video: Video) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(BrightcoveVideo(video))
                    }
                }
            })
        }
    }
}

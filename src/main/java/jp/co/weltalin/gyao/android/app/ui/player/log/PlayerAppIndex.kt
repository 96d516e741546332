/*
 * Reports that a video is being watched to Firebase user actions: start stores the app link, title
 * and web link and begins a WATCH action, and end finishes an action built from the same stored
 * values. Calling end before any start does nothing, because the fields are still null.
 */
package jp.co.weltalin.gyao.android.app.ui.player.log

import android.content.Context

import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class PlayerAppIndex(context: Context) {

    private val baseUrl = context.getString(R.string.app_index_base_uri)
    private var url: String? = null
    private var text: String? = null
    private var webUrl: String? = null

    fun start(videoUniId: VideoUniId, title: VideoTitle, webUrl: WebUrl) {
        url = baseUrl + videoUniId.value() + "?source=app_indexing2"
        text = title.value
        this.webUrl = webUrl.value + "?source=app_indexing3"
        FirebaseUserActions.getInstance().start(action)
    }

    fun end() {
        if (url == null || text == null) return
        FirebaseUserActions.getInstance().end(action)
    }

    /**
     * Rebuilt from the fields on every read, so end sends whatever the last start stored.
     */
    private val action: Action
        get() = Action.Builder(Action.Builder.WATCH_ACTION)
                .setObject(text!!, url!!, webUrl!!)
                .build()
}

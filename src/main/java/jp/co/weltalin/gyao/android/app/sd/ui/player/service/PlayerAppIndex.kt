/*
 * Records a video view through Firebase App Indexing. start stores a URL (the resource base plus
 * the video id) and the title, then begins a view action; end closes the action built from those
 * same stored values.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.service

import android.content.Context
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.Actions
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class PlayerAppIndex(context: Context) {
    var url: String? = null
    var text: String? = null

    fun start(videoUniId: VideoUniId, title: VideoTitle) {
        url = baseUrl + videoUniId.value()
        text = title.value
        FirebaseUserActions.getInstance().start(action)
    }

    fun end() {
        // Skips end when start never ran, since the action getter would throw on null fields.
        if (url == null || text == null) return
        FirebaseUserActions.getInstance().end(action)
    }

    private val baseUrl: String = context.getString(R.string.app_index_base_uri)

    private val action: Action
        get() = Actions.newView(text!!, url!!)
}

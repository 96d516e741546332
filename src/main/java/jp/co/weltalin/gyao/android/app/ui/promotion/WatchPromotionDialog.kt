/*
 * A promotion dialog shows a thumbnail built from the given images and offers two buttons. The yes
 * button runs the caller's listener, and skip just closes the dialog. Each stage is reported to
 * EventTracker under the same category with an act value: show on creation, create or cancel on
 * the buttons, and close on cancellation. The tracker is injected in onCreate, so events can only
 * be sent after that.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button

import androidx.appcompat.app.AppCompatDialog

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.view.ThumbnailView
import jp.co.weltalin.gyao.android.core.domain.model.image.Images

class WatchPromotionDialog(context: Context,
                           private val images: Images,
                           private val listener: () -> Unit) : AppCompatDialog(context, R.style.Theme_Gyao_Light_Dialog) {
    @Inject internal lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any sendEvent call, because eventTracker is lateinit and
        // using it earlier throws.
        GyaoApplication.appComponent(context).inject(this)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_watch_promotion, null)
        setContentView(view)

        view.findViewById<ThumbnailView>(R.id.thumbnailView).setImages(images)

        // The caller's listener runs before the event is sent and the dialog is dismissed.
        view.findViewById<Button>(R.id.yesButton).setOnClickListener {
            listener.invoke()
            sendEvent("create")
            dismiss()
        }

        view.findViewById<Button>(R.id.skipButton).setOnClickListener {
            sendEvent("cancel")
            dismiss()
        }

        sendEvent("show")
    }

    /**
     * Wraps the given listener so the close event is still sent on cancel even when null is
     * passed. This only happens once this method has been called.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener { dialog ->
            sendEvent("close")
            listener?.onCancel(dialog)
        }
    }

    /**
     * Every event shares one category; only the act value in the map differs.
     */
    private fun sendEvent(act: String) {
        eventTracker.event("wtchDlg", mapOf("act" to act))
    }
}

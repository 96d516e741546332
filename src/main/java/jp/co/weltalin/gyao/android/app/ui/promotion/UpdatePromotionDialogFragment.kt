/*
 * Shows the update prompt dialog, reports interactions as "rev_sggt" events with type "updt", and
 * marks the prompt as shown through the injected UpdatePromotion so its shouldShow returns false
 * afterwards. onAttach injects the dependencies first, and "viewed" is tracked once the activity
 * is created. Every exit sets the shown flag: "yes" (which opens the store page), "no", or a
 * cancel.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.text.HtmlCompat

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.DialogUpdatePromotionBinding
import jp.co.weltalin.gyao.android.app.track.EventTracker

/**
 * アプリバージョンアップ促進ダイアログ
 */
class UpdatePromotionDialogFragment : AppCompatDialogFragment() {

    // region DI
    @Inject
    internal lateinit var eventTracker: EventTracker

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var updatePromotion: UpdatePromotion
    // endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackUpdateEvent("viewed")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the attach context for injection, which runs before onCreateView and
        // onActivityCreated read the lateinit fields.
        GyaoApplication.appComponent(context).inject(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackUpdateEvent("cancel")
        // A back press or an outside touch also counts as shown, so closing the dialog without
        // choosing still stops the prompt from appearing again.
        markShowed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogUpdatePromotionBinding
            .inflate(requireActivity().layoutInflater)
            .also { binding ->
                binding.textView.text = HtmlCompat.fromHtml(
                    getString(R.string.update_promotion_message),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                binding.yesButton.setOnClickListener {
                    trackUpdateEvent("yes")
                    // If openStoreDetail throws, the exception is caught and the prompt is still
                    // marked shown, so the dialog closes and is not repeated even when the store
                    // page failed to open.
                    runCatching {
                        router.openStoreDetail()
                    }.onFailure {
                        markShowed()
                    }.onSuccess {
                        markShowed()
                    }
                    // dismiss() does not trigger onCancel, so "cancel" is never tracked on top of
                    // "yes".
                    dismiss()
                }
                binding.skipButton.setOnClickListener {
                    trackUpdateEvent("no")
                    markShowed()
                    dismiss()
                }
            }
            .root
    }

    override fun getTheme(): Int = R.style.Theme_Gyao_Light_Dialog

    fun trackUpdateEvent(kind: String) {
        eventTracker.event(
            "rev_sggt", mapOf(
                "type" to "updt",
                "kind" to kind
            )
        )
    }

    /**
     * Sets the persisted flag that UpdatePromotion.isShowed reads.
     */
    fun markShowed() {
        updatePromotion.setShowed(true)
    }

    companion object {

        @JvmStatic
        fun newInstance(): UpdatePromotionDialogFragment {
            return UpdatePromotionDialogFragment()
        }

    }

}

/*
 * Shows the review prompt dialog and reports each interaction as a "rev_sggt" event with type
 * "hvy". onAttach injects the tracker and router first. The dialog reports "viewed" once the
 * activity is created, then "yes" (which opens the store detail through the router), "no", or
 * "cancel" when closed by back press or an outside touch. Nothing in this class records that the
 * prompt was shown.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.DialogReviewPromotionBinding
import jp.co.weltalin.gyao.android.app.track.EventTracker

/**
 * アプリレビュー促進ダイアログ
 */
class ReviewPromotionDialogFragment : AppCompatDialogFragment() {

    // region DI
    @Inject
    internal lateinit var eventTracker: EventTracker

    @Inject
    internal lateinit var router: Router
    // endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackReviewEvent("viewed")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before onCreateView and onActivityCreated read the lateinit
        // fields, or they throw UninitializedPropertyAccessException.
        GyaoApplication.appComponent(requireActivity()).inject(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs for back press or an outside touch but not for the dismiss() calls in the
        // button handlers, so one interaction never reports both "cancel" and "yes" or "no".
        trackReviewEvent("cancel")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the activity's layout inflater instead of the supplied one, attached to no
        // parent, and returns the binding root as the dialog content.
        return DialogReviewPromotionBinding.inflate(requireActivity().layoutInflater).also { binding ->
            binding.yesButton.setOnClickListener {
                trackReviewEvent("yes")
                router.openStoreDetail()
                dismiss()
            }
            binding.skipButton.setOnClickListener {
                trackReviewEvent("no")
                dismiss()
            }
        }.root
    }

    override fun getTheme() = R.style.Theme_Gyao_Light_Dialog

    /**
     * kind is one of "viewed", "yes", "no" or "cancel"; the event name and the type stay fixed for
     * this dialog.
     */
    fun trackReviewEvent(kind: String) {
        eventTracker.event("rev_sggt", mapOf(
            "type" to "hvy",
            "kind" to kind
        ))
    }

    companion object {

        @JvmStatic
        fun newInstance() = ReviewPromotionDialogFragment()

    }
}

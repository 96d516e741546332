/*
 * Shows one native ad as a dialog. The caller packs the ad's fields with bundleFrom and sets them
 * as the arguments of the instance from newInstance. onCreateView inflates the binding.
 * onActivityCreated wires the close, more and IMark buttons, loads the ad image with Glide, scales
 * the IMark bitmap and logs "show". A parent fragment that implements
 * InterstitialAdDialogInterface is told when the view is shown and after the dialog is dismissed.
 * A cancel logs "outside", and any pause closes the dialog.
 */
package jp.co.weltalin.gyao.android.app.ui.ad

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

import com.bumptech.glide.Glide

import javax.inject.Inject

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.DialogInterstitialAdBinding
import jp.co.weltalin.gyao.android.app.track.EventTracker

class InterstitialAdDialogFragment : AppCompatDialogFragment() {

    interface InterstitialAdDialogInterface {
        fun onShowInterstitialAdDialog(view: View)
        fun onDismissInterstitialAdDialog()
    }

    companion object {

        /**
         * The keys here must match the ones read in onActivityCreated. "imarkImage" is read back
         * as a Parcelable and cast to Bitmap, and "lpUrl" is read with !!.
         */
        fun bundleFrom(adData: YJNativeAdData): Bundle {
            return bundleOf(
                "imageUrl" to adData.standardImageUrl,
                "lpUrl" to adData.lpUrl,
                "imarkImage" to adData.imarkImage,
                "imarkText" to adData.imarkText,
                "imarkOptoutUrl" to adData.imarkOptoutUrl
            )
        }

        /**
         * No arguments are set here. Without arguments onActivityCreated wires no buttons, loads
         * no image and logs no "show", so the caller must assign bundleFrom's result.
         */
        fun newInstance(): InterstitialAdDialogFragment {
            return InterstitialAdDialogFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogInterstitialAdBinding? = null

    @Inject internal lateinit var eventTracker: EventTracker
    @Inject internal lateinit var router: Router

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here, before onActivityCreated and the click handlers use
        // eventTracker and router.
        GyaoApplication.appComponent(context).inject(this)
    }

    override fun getTheme(): Int {
        return R.style.Theme_Gyao_Light_Dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent gets the dialog's root view, which exists because onCreateView always returns
        // one.
        view?.let {
            (parentFragment as? InterstitialAdDialogInterface)?.onShowInterstitialAdDialog(it)
        }
        val bundle = arguments
        if (bundle != null) {
            val bdg = binding!!

            // close button
            bdg.closeButton.setOnClickListener {
                dismiss()
            }

            // more button
            bdg.moreButton.setOnClickListener {
                router.jumpToAdLinkPage(bundle.getString("lpUrl")!!)
                dismiss()
            }

            // imark
            bdg.imark.setOnClickListener {
                // A missing or empty opt-out URL sends the user to the app settings instead of a
                // link page.
                val imarkOptoutUrl = bundle.getString("imarkOptoutUrl").orEmpty()
                if (imarkOptoutUrl.isEmpty()) {
                    router.jumpToAppSetting()
                    dismiss()
                } else {
                    router.jumpToAdLinkPage(imarkOptoutUrl)
                    dismiss()
                }
            }

            // image, imark
            val a = activity ?: return
            Glide.with(a).load(bundle.getString("imageUrl"))
                .into(bdg.image)

            val imark = bundle.getParcelable<Parcelable>("imarkImage")!! as Bitmap
            // The IMark is scaled to 15 dp high, keeping its aspect ratio. For example, at density
            // 3 the height is 45 px, and a 60x30 bitmap becomes 60*45/30 = 90 px wide.
            val height = (15 * a.resources.displayMetrics.density)
            val width = (imark.width * height / imark.height).toInt()
            val imarkImage = Bitmap.createScaledBitmap(imark, width, height.toInt(), true)
            bdg.imark.setCompoundDrawablesWithIntrinsicBounds(
                BitmapDrawable(a.resources, imarkImage), null, null, null
            )

            trackAction("show")
        }
    }

    /**
     * Runs when the dialog is cancelled rather than closed through a button.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackAction("outside")
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInterstitialAdBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The parent is told only after the base dismissal has run.
        super.onDismiss(dialog)
        (parentFragment as? InterstitialAdDialogInterface)?.onDismissInterstitialAdDialog()
    }

    override fun onPause() {
        // Any pause, such as the app going to the background, closes the dialog, which in turn
        // calls onDismiss.
        dismiss()
        super.onPause()
    }

    /**
     * Every event goes under the "interstitial_Ad" name with the action in "act".
     */
    fun trackAction(event: String) {
        eventTracker.event(
            "interstitial_Ad",
            mapOf("act" to event)
        )
    }
}

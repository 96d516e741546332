package jp.co.weltalin.yconnect.sso.fido

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.ult.LinkData
import jp.co.weltalin.yconnect.core.ult.YConnectUlt
import jp.co.weltalin.yconnect.sdk.R
import jp.co.weltalin.yconnect.sso.util.YConnectDeviceUtil

/**
 * Fragment class to display the start promotion screen to FIDO.
 */
class FidoPromotionStartFragment : Fragment() {
    companion object {
        private val TAG: String = FidoPromotionStartFragment::class.java.simpleName

        /** Incoming key for service URL */
        const val ARG_SERVICE_URL = "service_url"

        /** Link data to FIDO registration button */
        private val regLinkData: LinkData = LinkData("contents").apply {
            add("reg", "0")
        }

        /** Link data to FIDO promotion closing button */
        private val closeLinkData: LinkData = LinkData("contents").apply {
            add("close", "0")
        }

        /**
         * Fragment instance creation.
         *
         * @param serviceUrl: Service URL
         * @return instance
         */
        fun newInstance(serviceUrl: String?): FidoPromotionStartFragment {
            val args = Bundle().apply {
                // serviceUrl may be null; it is stored as is and passed unchanged to the
                // registration intent.
                putString(ARG_SERVICE_URL, serviceUrl)
            }
            return FidoPromotionStartFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Set to repeat tap prevention.
     *
     * @param view View for repeated operation prevention
     */
    fun checkRepeate(view: View) {
        // Disabling first makes further taps within that second do nothing.
        view.isEnabled = false
        // Re-enables the view after 1000 ms. The no-argument Handler binds to the calling thread's
        // looper, so from a click listener the runnable runs on the main thread.
        Handler().postDelayed(EnableViewRunnable(view), 1000)
    }

    /**
     * Runnable to set the View to tap enabled.
     */
    class EnableViewRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isEnabled = true
        }
    }

    /**
     * Called when the Fragment is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.appsso_fragment_fido_promotion_start, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view reports the screen again.
        notifyShowPromotionView()

        requireView().findViewById<Button>(R.id.appsso_promotion_setting)!!.apply {
            // Launch FIDO registration screen on tap.
            setOnClickListener {
                checkRepeate(it)

                // Reported before the network check, so taps made while offline are counted too.
                notifyClickLink(regLinkData)

                if (!YConnectDeviceUtil.isConnectedToNetwork(requireContext())) {
                    // Display a network error dialog if you are not connected to the network.
                    FidoErrorDialogUtilities.showNetworkErrorDialog(
                        requireActivity().supportFragmentManager,
                        TAG,
                        200
                    )
                } else {
                    val intent = FidoRegisterActivity.createIntent(
                        requireContext(),
                        arguments?.getString(ARG_SERVICE_URL),
                        true
                    )
                    // Started from the activity, so result code 100 goes to the activity's
                    // onActivityResult, not to this fragment.
                    requireActivity().startActivityForResult(
                        intent,
                        100
                    )
                }
            }
        }
        requireView().findViewById<TextView>(R.id.appsso_promotion_cancel)!!.apply {
            // Process the tap of the link to Cancel the promotion screen.
            setOnClickListener {
                checkRepeate(it)

                notifyClickLink(closeLinkData)

                requireActivity().apply {
                    // Closes the whole activity, leaving the promotion without registering.
                    finish()
                }
            }
        }
    }
    /**
     * Called when the Fragment is closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Notifies the ult of the UC link name you clicked.
     *
     * @param data UC link information
     */
    private fun notifyClickLink(data: LinkData) {
        // Any null sec, slk or pos skips the notification. first() throws if slkPosList is empty.
        YJLoginManager.getInstance().notification?.onUltClickParameter(
            data.sec ?: return,
            data.slkPosList.first().slk ?: return,
            data.slkPosList.first().pos ?: return
        )
    }

    /**
     * Notify the ULT that the promotion screen was displayed.
     */
    fun notifyShowPromotionView() {
        YJLoginManager.getInstance().notification?.onUltViewParameter(
            YConnectUlt.createUltParameter(
                "promotion",
                YJLoginManager.isValidIdToken(requireContext()),
                "fido_promo",
                "new"
            ),
            listOf(
                regLinkData,
                closeLinkData
            )
        )
    }
}

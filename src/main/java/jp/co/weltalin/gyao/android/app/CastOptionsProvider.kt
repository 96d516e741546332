/*
 * Supplies the Cast framework's options: the receiver application id from a string resource, and
 * media options that send both notification taps and the expanded controller to
 * CastHandleActivity.
 */
package jp.co.weltalin.gyao.android.app

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * Castに渡すオプションを提供するクラスです
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // Pointing both targets at CastHandleActivity lets it choose between the main and player
        // screens instead of the framework opening one directly.
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(CastHandleActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(CastHandleActivity::class.java.name)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.cast_app_id))
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Null means no additional session providers are supplied.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}

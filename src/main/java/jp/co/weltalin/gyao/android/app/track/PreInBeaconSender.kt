/*
 * Sends a beacon to a URL read from the distribution settings once per local calendar day. It
 * records the send date as yyyy-MM-dd in a private preferences file and compares against it before
 * each send.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import jp.co.weltalin.android.common.YDistributionUtils
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.network.BeaconSender_

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class PreInBeaconSender(app: Application) {

    private val beaconSender: BeaconSender = BeaconSender_.getInstance_(app)
    private val yDistributionUtils = YDistributionUtils(app)
    private val pref: SharedPreferences = app.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Nothing is sent or recorded when no URL is configured. The date is stored only after send
     * returns, so an exception from send leaves the day open for a retry.
     */
    fun send() {
        val beaconUrl = beaconUrl()
        if (beaconUrl != null) {
            if (shouldSend()) {
                beaconSender.send(beaconUrl)
                val nowDate = LocalDate.now()
                updateSentDate(nowDate)
            }
        }
    }

    private fun beaconUrl(): String? {
        yDistributionUtils.updateFromAssetFile()
        return yDistributionUtils.getString(RD_URL_KEY)
    }

    private var sentDate: String
        get() = pref.getString(SENT_DATE_KEY, "") ?: ""
        set(value) {
            pref.edit().putString(SENT_DATE_KEY, value).apply()
        }

    /**
     * Compares formatted strings, so any stored value other than today's date, even a later one,
     * triggers a send.
     */
    @VisibleForTesting
    internal fun shouldSend() = sentDate != LocalDate.now().format(FORMATTER)

    @VisibleForTesting
    internal fun updateSentDate(date: LocalDate) {
        sentDate = date.format(FORMATTER)
    }

    companion object {
        private val FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private const val SENT_DATE_KEY = "sentDate"
        private const val SHARED_PREFERENCES_NAME = "preIn"
        private const val RD_URL_KEY = "PREINAPP_RD_URL"
    }
}

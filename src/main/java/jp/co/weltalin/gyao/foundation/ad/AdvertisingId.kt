/*
 * Reads the device's advertising identifier and limit-ad-tracking flag and returns them as a
 * `Single<Info>`. On devices whose manufacturer is "Amazon", the values come synchronously from
 * secure settings. On all other devices, the Play services client is queried on a new thread, and
 * any failure or null id becomes an empty id with tracking limited.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AdvertisingId(context: Context) {
    private val context: Context = context.applicationContext

    fun getInfo(): Single<Info> {
        if (Build.MANUFACTURER == "Amazon") {
            val contentResolver = context.contentResolver
            // The default 2 marks the setting as absent; in that case the id stays empty.
            val limitAdTrackingValue = Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 2)
            val id = if (limitAdTrackingValue != 2) {
                Settings.Secure.getString(contentResolver, "advertising_id")
            } else {
                ""
            }
            // Only 1 counts as limited, so an absent setting (2) yields `Info("", false)`.
            val isLimitAdTrackingEnabled = limitAdTrackingValue == 1
            return Single.just(Info(id, isLimitAdTrackingEnabled))
        } else {
            // The seed value is ignored; it only lets `subscribeOn` move the blocking client call
            // off the caller's thread.
            return Single.just("")
                .subscribeOn(Schedulers.newThread())
                .map { AdvertisingIdClient.getAdvertisingIdInfo(context) }
                .map {
                    val id = it.id
                    if (id != null) {
                        Info(id, it.isLimitAdTrackingEnabled)
                    } else {
                        // A null id is treated as tracking limited.
                        Info("", true)
                    }
                }
                .onErrorReturnItem(Info("", true))
        }
    }

    data class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)
}

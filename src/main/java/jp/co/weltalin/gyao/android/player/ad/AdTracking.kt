/*
 * Resolves the advertising ID and its limit-tracking flag as a Single: for the one listed
 * manufacturer it reads both from system secure settings at once, and every other device asks
 * AdvertisingIdClient on the io scheduler.
 */
package jp.co.weltalin.gyao.android.player.ad

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object AdTracking {

    /**
     * 指定されたContextから広告IDの情報を取得する
     *
     * @param ctx コンテキスト
     * @param alternativeId これ以外の名寄せのための識別ID、取得できなかった場合の代替ID
     * @return 広告IDの情報。非同期処理
     */
    fun getAdvertisingIdInfo(ctx: Context, alternativeId: String): Single<AdvertisingIdClient.Info> {
        val applicationContext = ctx.applicationContext
        return when (Build.MANUFACTURER) {
            "Amazon" -> {
                val resolver = applicationContext.contentResolver
                // The fallback of 2 means that 2 marks an absent setting; 1 becomes
                // limitAdTracking true below, and any other value becomes false.
                val lat = Settings.Secure.getInt(resolver, "limit_ad_tracking", 2)
                val id: String? = if(lat != 2) {
                    Settings.Secure.getString(resolver, "advertising_id")
                } else {
                    // 個人追跡の追跡許可制限に関する値が無ければデフォルトのIDを利用。
                    alternativeId
                }
                Single.just(AdvertisingIdClient.Info(id, lat == 1))
            }
            else -> {
                // The lookup blocks, so fromCallable defers it onto the io scheduler, and any
                // exception it throws reaches the subscriber as a Single error.
                Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(applicationContext) }
                    .subscribeOn(Schedulers.io())
            }
        }
    }
}

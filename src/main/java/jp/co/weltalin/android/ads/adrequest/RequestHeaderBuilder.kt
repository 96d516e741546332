/*
 * Builds the HTTP header map for an ad request from device, locale, app, network and identity
 * data. buildHeaders collects each value, adds most headers only when the value is non-empty, and
 * calls encrypt on the advertising ID. The advertising ID and opt-out come from Google Play
 * services when the caller supplies no complete pair, otherwise from the caller. With neither,
 * only a hashed Android ID seed is sent. An optional library is read by reflection, so if it is
 * absent its header is simply left out.
 */
package jp.co.weltalin.android.ads.adrequest

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import jp.co.weltalin.android.ads.core.AdSdkLog
import jp.co.weltalin.android.ads.core.UserAgent

/**
 * リクエストヘッダ作成
 */
class RequestHeaderBuilder {

    /**
     * リクエストのヘッダ生成
     *
     * @param context       Context
     * @param accessToken   AccessToken
     * @param sdkVersionName  sdkVersionName
     * @param advertisingId 広告ID
     * @param optOut        optOut値
     *
     * @return リクエストに付与するヘッダ文字列
     */
    fun buildHeaders(
        context: Context,
        accessToken: String?,
        sdkVersionName: String?,
        advertisingId: String?,
        optOut: Boolean?
    ): HashMap<String, String> {
        // Each call returns a new map, and nothing is kept between calls.
        val headers = HashMap<String, String>()
        headers[HEADER_KEY_HOST] = "ad-gateway.example"
        // User-Agentの生成
        val agent = sdkVersionName?.let {
            // A null sdkVersionName or an empty user agent yields "", and then no User-Agent
            // header is added.
            UserAgent.getUserAgent(it)
        }.orEmpty().ifEmpty { "" }
        if (!TextUtils.isEmpty(agent)) {
            headers[HEADER_KEY_USER_AGENT] = agent
        }

        headers[HEADER_KEY_APPNAME] = context.packageName

        // Lowercasing with Locale.ENGLISH keeps the result independent of the device's own casing
        // rules.
        val lang = Locale.getDefault().language.lowercase(Locale.ENGLISH)
        headers[HEADER_KEY_LANG] = lang

        // The country is empty for a locale without a region, such as "ja", and is still sent.
        val country = Locale.getDefault().country.lowercase(Locale.ENGLISH)
        headers[HEADER_KEY_COUNTRY] = country

        var adInfo: AdvertisingIdClient.Info? = null
        // The Play services lookup is skipped only when the caller gives both a non-blank ID and
        // an opt-out value. For example, advertisingId "abc" with optOut null still triggers it.
        if (advertisingId.isNullOrBlank() || optOut == null) {
            try {
                // This call blocks on a service connection. Each caught failure leaves adInfo
                // null, so the code falls back to the caller's pair or the Android ID.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            } catch (e: IOException) {
                AdSdkLog.warn("Can't get Advertising ID by ${e.javaClass.name}")
            } catch (e: GooglePlayServicesNotAvailableException) {
                AdSdkLog.warn("Can't get Advertising ID by ${e.javaClass.name}")
            } catch (e: GooglePlayServicesRepairableException) {
                AdSdkLog.warn("Can't get Advertising ID by ${e.javaClass.name}")
            } catch (e: RuntimeException) {
                AdSdkLog.warn("Can't get Advertising ID by ${e.javaClass.name}")
            }
        }
        if (adInfo != null) {
            // When present, the Play services result takes precedence over the caller's values.
            // The opt-out is computed by OptOutChecker from adInfo.
            val adId = adInfo.id!!
            AdSdkLog.debug("Advertising ID is : $adId")
            // encrypt returns "" on failure, and that empty string is still stored as the IFA
            // header.
            headers[HEADER_KEY_IFA] = encrypt(adId)
            headers[HEADER_KEY_OPTOUT] = OptOutChecker().isOptOut(adInfo).toString()
        } else if (!advertisingId.isNullOrBlank() && optOut != null) {
            headers[HEADER_KEY_IFA] = encrypt(advertisingId)
            AdSdkLog.debug("Advertising ID is : $advertisingId")
            headers[HEADER_KEY_OPTOUT] = optOut.toString()
            AdSdkLog.debug("optout is : $optOut")
        }

        // Bコキ種の取得
        val bCookieSeed: String
        // The seed follows the same order as the IFA headers: Play services ID first, then the
        // caller's ID, otherwise the Android ID. A null or blank hash adds no header.
        if (adInfo != null) {
            // 広告IDの取得
            val adId = adInfo.id!!
            AdSdkLog.debug("Advertising ID is : $adId")
            bCookieSeed = AdIdHasher().hashId(adId) ?: ""
            if (bCookieSeed.isNotBlank()) {
                AdSdkLog.debug("BCookie Seed is: Advertising ID")
                headers[HEADER_KEY_BCOOK_SEED] = bCookieSeed
            }
        } else if (!advertisingId.isNullOrBlank() && optOut != null) {
            bCookieSeed = AdIdHasher().hashId(advertisingId) ?: ""
            if (bCookieSeed.isNotBlank()) {
                AdSdkLog.debug("BCookie Seed is: Advertising ID")
                headers[HEADER_KEY_BCOOK_SEED] = bCookieSeed
            }
        } else {
            // Android IDの取得
            val androidId = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID
            ) ?: DUMMY_ANDROID_ID.also {
                // ANDROID_ID can come back null; in that case DUMMY_ANDROID_ID is hashed in its
                // place.
                AdSdkLog.warn("Use Dummy ANDROID_ID when executing on emulator")
            }
            AdSdkLog.debug("ANDROID_ID is : $androidId")
            // Android IDのハッシュ化処理
            bCookieSeed = AdIdHasher().hashId(androidId) ?: ""
            if (bCookieSeed.isNotBlank()) {
                AdSdkLog.debug("BCookie Seed is: Android ID")
                headers[HEADER_KEY_BCOOK_SEED] = bCookieSeed
            }
        }

        // リフレクションにてAcookieLibrary参照
        var acookie: String? = null
        try {
            // getValue is invoked as a static method with a null receiver. Any of the four caught
            // failures leaves acookie null.
            val libCls = Class.forName("jp.co.weltalin.android.ads.acookie.YJACookieLibrary")
            acookie =
                libCls.getMethod("getValue").invoke(null) as String?
        } catch (e: ClassNotFoundException) {
            // do nothing
        } catch (e: NoSuchMethodException) {
            // do nothing
        } catch (e: IllegalAccessException) {
            // do nothing
        } catch (e: InvocationTargetException) {
            // do nothing
        }

        // Null and empty are treated alike, and either one means the header is omitted.
        if (acookie.isNullOrEmpty()) {
            acookie = ""
        }
        if (!TextUtils.isEmpty(acookie)) {
            headers[HEADER_KEY_A_COOKIE] = acookie
        }

        // ヘッダの設定
        val appVersion =
            try {
                with(context) {
                    // versionName can be null. A missing package gives null too, and in both cases
                    // the app version header is left out.
                    packageManager.getPackageInfo(packageName, 0).versionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
                AdSdkLog.warn("Failed to get package name : $e")
                null
            }
        if (appVersion != null) {
            headers[HEADER_KEY_APPVERSION] = appVersion
        }
        if (sdkVersionName != null) {
            headers[HEADER_KEY_SDKVERSION] = sdkVersionName
        }
        val vadSdkVersion = VideoAdSdkVersion.get()
        // A blank version string omits the header.
        if (vadSdkVersion.isNotBlank()) {
            headers[HEADER_KEY_VADSDKVERSION] = vadSdkVersion
        }
        // The width and height are sent in pixels and the density as a float string, for example
        // "2.75".
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        headers[HEADER_KEY_WIDTH] = displayMetrics.widthPixels.toString()
        headers[HEADER_KEY_HEIGHT] = displayMetrics.heightPixels.toString()
        headers[HEADER_KEY_DENSITY] = displayMetrics.density.toString()
        // The header is added only for a non-empty token; "abc" is sent as "Bearer abc".
        if (!TextUtils.isEmpty(accessToken)) {
            headers[HEADER_KEY_AUTH] = "Bearer $accessToken"
        }
        headers[HEADER_KEY_OS] = "Android"
        var osVersion = Build.VERSION.RELEASE
        // An empty release string is reported as "1.0".
        osVersion = if (osVersion.isNotEmpty()) osVersion else "1.0"
        headers[HEADER_KEY_OS_VERSION] = osVersion
        // simOperator is the MCC+MNC string. It is empty without a SIM, and then no carrier header
        // is sent.
        val carrier: String =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperator
                ?: ""
        if (!TextUtils.isEmpty(carrier)) {
            headers[HEADER_KEY_CARRIER] = carrier
        }
        headers[HEADER_KEY_DEVICE] = Build.MODEL
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netinfo = cm.activeNetworkInfo
        var network: String? = null
        // Wi-Fi maps to "10", mobile over LTE to "22" and any other mobile subtype to "21". Other
        // connection types, and no connection, leave network null.
        if (netinfo != null && netinfo.isConnected) {
            when (netinfo.type) {
                ConnectivityManager.TYPE_WIFI -> network = "10"
                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI, ConnectivityManager.TYPE_MOBILE_MMS, ConnectivityManager.TYPE_MOBILE_SUPL -> network =
                    if (netinfo.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                        "22"
                    } else {
                        "21"
                    }
            }
        }
        network = network.toString()
        if (!TextUtils.isEmpty(network)) {
            headers[HEADER_KEY_NETWORK] = network
        }
        // These three headers are always sent with fixed values.
        headers[HEADER_KEY_OMSDKVERSION] = "1.3.10"
        headers[HEADER_KEY_OMSDK_VIEWABLEVERSION] = "2.1.0"
        headers[HEADER_KEY_CACHE_CONTROL] = "no-cache"
        return headers
    }

    /**
     * 広告IDの暗号化
     *
     * @param id 広告ID
     *
     * @return 暗号済み広告ID
     */
    fun encrypt(id: String): String {
        // toByteArray uses UTF-8, so the ciphertext depends on the exact characters of id.
        val input = id.toByteArray()
        val aesSeed = AES_SEED.toByteArray()
        val key = SecretKeySpec(aesSeed, "AES")
        // AES needs a key of 16, 24 or 32 bytes, and CBC needs a 16-byte IV. Other lengths throw
        // in init and end in the "" result below.
        val aesIv = AES_IV.toByteArray()
        val iv = IvParameterSpec(aesIv)
        var encryptedId: ByteArray? = null

        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            // PKCS5 pads to 16-byte blocks. A 36-character ID becomes 48 bytes, which encode to 64
            // Base64 characters.
            encryptedId = cipher.doFinal(input)
        } catch (e: NoSuchAlgorithmException) {
            AdSdkLog.error("Failed to encrypt")
        } catch (e: NoSuchPaddingException) {
            AdSdkLog.error("Failed to encrypt")
        } catch (e: IllegalBlockSizeException) {
            AdSdkLog.error("Failed to encrypt")
        } catch (e: BadPaddingException) {
            AdSdkLog.error("Failed to encrypt")
        } catch (e: InvalidAlgorithmParameterException) {
            AdSdkLog.error("Failed to encrypt")
        } catch (e: InvalidKeyException) {
            AdSdkLog.error("Failed to encrypt")
        }

        // Every caught failure ends here as an empty string rather than an exception.
        if (encryptedId == null) {
            return ""
        }

        // NO_WRAP keeps the output on one line, as a header value requires.
        return android.util.Base64.encodeToString(
            encryptedId,
            android.util.Base64.NO_WRAP
        )
    }

    companion object {
        private const val HEADER_KEY_HOST = "Host"
        private const val HEADER_KEY_USER_AGENT = "User-Agent"
        private const val HEADER_KEY_APPNAME = "X-Ysma-Appname"
        private const val HEADER_KEY_AUTH = "Authorization"
        private const val HEADER_KEY_BCOOK_SEED = "X-Ysma-Hc"
        private const val HEADER_KEY_IFA = "X-Ysma-Ifa"
        private const val HEADER_KEY_OPTOUT = "X-Ysma-Optout"
        private const val HEADER_KEY_A_COOKIE = "X-Z-YahooJ-A-Cookie"
        private const val HEADER_KEY_LANG = "X-Ysma-Lang"
        private const val HEADER_KEY_COUNTRY = "X-Ysma-Country"
        private const val HEADER_KEY_APPVERSION = "X-Ysma-Appversion"
        private const val HEADER_KEY_SDKVERSION = "X-Ysma-SDKversion"
        private const val HEADER_KEY_VADSDKVERSION = "X-Z-Ysma-Vadsdkversion"
        private const val HEADER_KEY_WIDTH = "X-Ysma-Width"
        private const val HEADER_KEY_HEIGHT = "X-Ysma-Height"
        private const val HEADER_KEY_DENSITY = "X-Ysma-Density"
        private const val HEADER_KEY_OS = "X-Ysma-OS"
        private const val HEADER_KEY_OS_VERSION = "X-Ysma-OSversion"
        private const val HEADER_KEY_CARRIER = "X-Ysma-Carrier"
        private const val HEADER_KEY_DEVICE = "X-Ysma-Device"
        private const val HEADER_KEY_NETWORK = "X-Ysma-Network"
        private const val HEADER_KEY_OMSDKVERSION = "X-Ysma-Omsdkversion"
        private const val HEADER_KEY_CACHE_CONTROL = "Cache-Control"
        private const val HEADER_KEY_OMSDK_VIEWABLEVERSION = "X-Ysma-Omsdk-Viewableversion"

        private const val AES_SEED = "AES_KEY_PLACEHOLDER_32_BYTES____"
        private const val AES_IV = "ginga no ysakata"
        /**
         * Used only when Settings.Secure returns null for ANDROID_ID.
         */
        private const val DUMMY_ANDROID_ID = "9774d56d682e549c"
    }
}

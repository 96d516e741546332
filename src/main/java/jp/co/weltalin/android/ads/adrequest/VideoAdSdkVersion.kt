/*
 * Reads the video SDK's version name by reflection, so this code needs no compile-time link to
 * that SDK, and returns an empty string when the class or method is missing or the call fails.
 */
package jp.co.weltalin.android.ads.adrequest

import java.lang.reflect.InvocationTargetException

/**
 * 動画SDKバージョンを取得するユーティリティークラス
 */
internal object VideoAdSdkVersion {

    /**
     * 動画SDKバージョンを返す
     */
    @JvmStatic
    fun get(): String {
        val className = "jp.co.weltalin.android.videoads.YJVideoAdSDKVersion"
        val methodName = "getName"
        var version = ""
        try {
            val c = Class.forName(className)
            val m = c.getMethod(methodName)
            // invoke(null) calls getName as a static method with no arguments.
            version = m.invoke(null) as String
        } catch (e: ClassNotFoundException) {
            // 動画SDKのclassがない場合は、空を返す。
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
        return version
    }
}

/*
 * Carries the arguments of a login screen and moves them into and out of an Android Bundle. The
 * factory methods fill the fields for ordinary and deep-link logins. toBundle writes the fields
 * under fixed keys and fromBundle reads the same keys back, so the key strings in both must stay
 * in step. Trigger maps a string from outside to a known trigger value.
 */
package jp.co.weltalin.gyao.android.app.ui.auth

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams

data class LoginParams(
    val doneUrl: String?,
    val method: Method,
    val deepLinkToken: String,
    val nonce: String,
    val trigger: Trigger
) : SceneParams {

    /**
     * Method and Trigger are stored with putSerializable, which works because Kotlin enums are
     * Serializable.
     */
    override fun toBundle(): Bundle = Bundle().apply {
        putString("done_url", doneUrl)
        putSerializable("method", method)
        putString("token", deepLinkToken)
        putString("nonce", nonce)
        putSerializable("trigger", trigger)
    }

    companion object {
        @JvmStatic
        fun create(doneUrl: String?, method: Method, trigger: Trigger): LoginParams {
            return LoginParams(
                doneUrl,
                method,
                deepLinkToken = "",
                nonce = "",
                trigger = trigger
            )
        }

        @JvmStatic
        fun createForDeepLink(doneUrl: String?, token: String, nonce: String): LoginParams {
            return LoginParams(
                doneUrl,
                Method.DEEPLINK,
                deepLinkToken = token,
                nonce = nonce,
                trigger = Trigger.DEEPLINK
            )
        }

        @JvmStatic
        fun fromBundle(args: Bundle): LoginParams {
            return LoginParams(
                args.getString("done_url"),
                method = args.getSerializable("method") as Method,
                deepLinkToken = args.getString("token") ?: "",
                nonce = args.getString("nonce") ?: "",
                trigger = args.getSerializable("trigger") as Trigger
            )
        }
    }

    enum class Method {
        ZEROTAP,
        ONETAP,
        DEEPLINK,
        PROMOTION
    }

    enum class Trigger(val value: String) {
        ZEROTAP("zerotap"),
        STORE_PROMOTION("store_promotion"),
        PERIODIC_PROMOTION("periodic_promotion"),
        PLAYER_FAVORITE("player_favorite"),
        CALENDAR_FAVORITE("calendar_favorite"),
        SEARCH_FAVORITE("search_favorite"),
        SUBGENRE_FAVORITE("subgenre_favorite"),
        MENU_FAVORITE("menu_favorite"),
        MENU_LOGIN("menu_login"),
        MENU_PURCHASED("menu_purchased"),
        WEB_TO_APP("web_to_app"),
        WEB_VIEW("web_view"),
        DEEPLINK("deeplink"),
        OTHER_LOGIN("other_login"), // 他のログインボタン
        RANKING_WATCH("ranking_watch"),
        MY_LIST_HISTORY("my_list_history"),
        MY_LIST_FAVORITE("my_list_favorite"),
        MY_LIST_PURCHASED("my_list_purchased"),
        RENTAL_HISTORY("rental_history"),
        UNKNOWN("");

        companion object {
            @JvmStatic
            fun find(value: String?): Trigger {
                value?.let {
                    val lowerCase = it.lowercase()
                    values().filter { it.value == lowerCase }.forEach {
                        return it
                    }
                }
                return Trigger.UNKNOWN
            }
        }
    }
}

/*
 * Reports app activity to the Repro SDK. init sets up the SDK, push and the user profile. The
 * Firebase messaging service runs incoming pushes through reproPushCheck, and opened notifications
 * go to trackNotificationOpened. Screens send events whose names come from the companion
 * constants. The profile holds OS, push consent, login status, app version and AppsFlyer
 * attribution, plus a control group that is drawn once and remembered in the default shared
 * preferences.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.repro.android.Repro
import io.repro.android.tracking.SearchProperties
import java.util.Collections

class ReproLogger {

    /**
     * The token is read through this function each time init calls setup.
     */
    val SDK_TOKEN: () -> String = { "YOUR_REPRO_SDK_TOKEN" }

    /**
     * setup runs before the other Repro calls here; for a logged-in user the user ID is set to the
     * device ID that Repro reports.
     */
    fun init(app: Application, versionName: String, isNotify: Boolean, isLogin: Boolean) {
        // 初期化
        Repro.setup(app, SDK_TOKEN())
        // Push通知を有効
        Repro.enablePushNotification()
        // ユーザープロパティ設定
        setUserProfileData(app, versionName, isNotify, isLogin)
        // ログイン済みの場合はユーザIDを設定
        if (isLogin) {
            Repro.setUserID(Repro.getDeviceID())
        }
    }

    fun pushRegistrationID(token: String) {
        Repro.setPushRegistrationID(token)
    }

    /**
     * Returns true only for a push that Repro claims and has not seen before, and marks it
     * received at once, so the same data arriving again returns false; pushes Repro does not claim
     * also return false.
     */
    fun reproPushCheck(firebaseMessagingService: FirebaseMessagingService, message: RemoteMessage): Boolean {
        return if (Repro.applicationShouldHandlePushNotification(firebaseMessagingService, message.data)) {
            // 重複チェック
            if (!Repro.isAlreadyReceivedPushNotification(firebaseMessagingService, message.data)) {
                Repro.markPushNotificationReceived(firebaseMessagingService, message.data)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Forwards the string under the "repro" extra; nothing is sent when the intent has no extras
     * or lacks that key.
     */
    fun trackNotificationOpened(intent: Intent) {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("repro")) {
            Repro.trackNotificationOpened(bundle.getString("repro"))
        }
    }

    /**
     * Both the name and the parameters may be null and are passed to Repro unchanged.
     */
    fun sendLog(eventName: String?, map: Map<String, String>?) {
        Repro.track(eventName, map)
    }

    fun addWatchListEventLog() {
        Repro.track(DONE_ADD_WATCH_LIST)
    }

    /**
     * Overwrites the four profile strings on every call: isNotify=true, isLogin=false and
     * versionName v give YES, ゲスト and Android_v. The control group is set only while the
     * preference flag is still false.
     */
    fun setUserProfileData(context: Context, versionName: String, isNotify: Boolean, isLogin: Boolean) {
        Repro.setStringUserProfile(UserProfile.OS, "Android")
        Repro.setStringUserProfile(UserProfile.PUSH, if (isNotify) "YES" else "NO")
        Repro.setStringUserProfile(UserProfile.LOGIN_STATUS, if (isLogin) "ログイン済み" else "ゲスト")
        Repro.setStringUserProfile(UserProfile.APP_VERSION, "Android_$versionName")

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (!preferences.getBoolean(PREF_KEY_HAS_CONTROLL_GROUP, false)) {
            setControllGroup(preferences)
        }
    }

    /**
     * Picks one of 0 to 3 by shuffling and taking the first element, e.g. shuffled [2, 0, 3, 1]
     * gives group 2. It then sets the flag so later setUserProfileData calls skip the draw; apply
     * writes the flag in the background.
     */
    private fun setControllGroup(sharedPreferences: SharedPreferences) {
        val list = arrayListOf(0, 1, 2, 3)
        Collections.shuffle(list)
        val group = list[0]

        Repro.setIntUserProfile(UserProfile.CONTROLL_GROUP, group)
        sharedPreferences.edit()
            .putBoolean(PREF_KEY_HAS_CONTROLL_GROUP, true)
            .apply()
    }

    /**
     * Preference key of the Boolean flag that marks the control group as already assigned.
     */
    var PREF_KEY_HAS_CONTROLL_GROUP = "controll_group"

    fun sendTrackSearchLog() {
        Repro.trackSearch(SearchProperties())
    }

    /**
     * Copies four AppsFlyer attribution fields into profile strings; a key absent from data yields
     * null for that profile.
     */
    fun sendUserProfileAppsFlyer(data: Map<String, String>) {
        Repro.setStringUserProfile("[AppsFlyer]MediaSource", data["media_source"])
        Repro.setStringUserProfile("[AppsFlyer]Campaign", data["campaign"])
        Repro.setStringUserProfile("[AppsFlyer]AdSet", data["af_adset"])
        Repro.setStringUserProfile("[AppsFlyer]Creative", data["creative"])
    }

    /**
     * Profile keys written by setUserProfileData and setControllGroup.
     */
    object UserProfile {
        const val OS = "OS"
        const val PUSH = "OS側のPUSH通知許諾"
        const val LOGIN_STATUS = "ログインステータス"
        const val CONTROLL_GROUP = "コントロールグループ"
        const val APP_VERSION = "アプリバージョン"
    }

        // 画面系
    companion object {
        // イベント名の仕様を変えたい場合はこの変数を変更する
        private const val category = "【"
        /**
         * Each event name is a bracket prefix plus a label: category + page gives 【画面】 for
         * screens, category + done gives 【完了】 and category + tap gives 【タップ】, e.g. TOP is 【画面】トップ.
         */
        private const val page = "画面】"

        private const val tap = "タップ】"
        private const val done = "完了】"

        const val TOP = category + page + "トップ"

        const val CALENDAR = category + page + "更新カレンダー"

        const val CONTENTS_DETAIL = category +  page + "コンテンツ詳細"

        const val CONTENTS_LIST = category +  page + "コンテンツ一覧"

        const val TV_PROGRAM = category +  page + "テレビ番組表"

        const val SPECIAL_LIST = category +  page + "特集一覧"

        const val ALL_STORY = category +  page + "一挙配信"

        const val RANKING = category +  page + "ランキング"

        const val EXCLUSIVE  = category +  page + "独占"

        const val SCHEDULE_ALL = category +  page + "すべて(配信予定)"

        const val SCHEDULE_TOPIC = category +  page + "注目タイトル(配信予定)"

        // マイメニュー
        const val WATCH_LIST_MYMENU = category +  page + "ウォッチリスト(マイメニュー)"

        const val HISTROY_MYMENU = category +  page + "視聴履歴(マイメニュー)"

        const val RENTAL_ITEM_MYMENU = category +  page + "購入した作品(マイメニュー)"

        // 各ジャンル
        const val TV = category + page + "テレビ見逃し"

        const val ANIME = category + page + "アニメ"

        const val MOVIE = category + page + "映画"

        const val DRAMA = category + page + "ドラマ"

        const val VARIETY = category + page + "バラエティ"

        const val DOCUMENTARY = category + page + "ドキュメンタリー"

        const val SPORTS = category + page + "スポーツ"

        const val KIDS = category + page +"キッズ"

        const val KORIA = category + page + "韓流"

        const val MUSIC = category + page + "音楽"

        const val OTHER = category + page + "その他"

        const val SHORT_STREAM = category + page + "ショート映像"

        // 検索関連
        const val SEARCH = category + page + "さがす"

        const val SEARCH_RESULT = category + done + "検索結果"

        const val SEARCH_ZERO_MATCH = category + done + "検索0マッチ"

        // タップ
        const val TAP_SHARE = category + tap + "シェア"

        const val TAP_RECOMMEND = category + tap + "おすすめ"

        const val TAP_SEARCH_SUB_GENRE = category + tap + "サブジャンルからさがす"

        const val TAP_STORE = category + tap + "GYAO!ストアへ"

        const val TAP_VIDEO_LIST = category + tap + "映像一覧"

        const val TAP_SETTING_VIDEO_QUALITY_MOBILE = category + tap + "モバイル回線の画質設定"

        const val TAP_SETTING_VIDEO_QUALITY_WIFI = category + tap + "Wi-Fi回線の画質設定"

        // 再生関連系
        const val DONE_PLAY_CONTENTS = category + done + "コンテンツ再生"

        /**
         * Builds on DONE_PLAY_CONTENTS with a suffix, giving 【完了】コンテンツ再生_ジャンル名;
         * DONE_PLAY_SHORT_STREAM follows the same form.
         */
        const val DONE_PLAY_CONTENTS_GENRE_NAME = "${DONE_PLAY_CONTENTS}_ジャンル名"

        const val DONE_PLAY_SHORT_STREAM = "${DONE_PLAY_CONTENTS}_ショート映像"

        const val DONE_STREAM_90 = category + done + "視聴９０％"

        const val DONE_STREAM_CONTENTS = category + done + "コンテンツ視聴"

        const val DONE_ADD_WATCH_LIST = category + done + "ウォッチリスト追加"

        const val DONE_LOGIN = category + done + "ログイン"
    }
}

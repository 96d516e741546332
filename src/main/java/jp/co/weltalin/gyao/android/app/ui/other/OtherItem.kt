/*
 * Lists the entries of the other screen, each with an optional title string resource and icon
 * drawable resource that the adapter binds into ordinary rows.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.weltalin.gyao.android.app.R

/**
 * A value of 0 marks a missing resource; LOGIN_PROMOTION and DIVIDER have neither because they use
 * their own row types.
 */
enum class OtherItem(@StringRes val title: Int = 0, @DrawableRes val icon: Int = 0) {
    LOGIN_PROMOTION,
    /**
     * Its title is never shown; the adapter puts the user's name text in its place.
     */
    NAME(R.string.other_login_id, R.drawable.ic_user_account),
    LOGOUT(R.string.other_logout),
    VIDEO_QUALITY(R.string.other_video_quality, R.drawable.ic_settings),
    PLAYBACK_SPEED(R.string.other_playback_speed),
    NOTIFICATION_SETTING(R.string.other_notification_setting, R.drawable.ic_notifications),
    SHORTCUT(R.string.other_shortcut, R.drawable.ic_add_to_home_screen),
    ABOUT_GYAO(R.string.menu_gyao_information, R.drawable.ic_navi_gyao_square_white),
    GUIDE(R.string.menu_guide),
    NOTIFICATION(R.string.menu_notification),
    REQUEST(R.string.menu_request),
    HELP(R.string.menu_help),
    INFORMATION(R.string.menu_information),
    DIVIDER,
    RENTAL_HISTORY(R.string.other_rental_history, R.drawable.ic_navi_store),
    DEBUG_MENU(R.string.other_debug_menu),
}

/*
 * Holds home-launcher package names that NoticeBadge compares with the package of the default home
 * activity to pick a badge writer. A launcher whose package is not listed here gets no badge; the
 * three SONY constants all lead to the same writer.
 */
package jp.co.weltalin.gyao.android.app.badge

internal object HomeAppPackages {
    const val SONY_PACKAGE = "com.sonyericsson.home"
    const val SONY_PACKAGE2 = "com.sonymobile.home"
    const val SONY_SIMPLE_PACKAGE = "com.sonymobile.simplehome"
    const val BUZZHOME_PACKAGE = "com.buzzpia.aqua.launcher.buzzhome"
    const val AU_HOME_PACKAGE = "com.kddi.android.auhomelauncher"
    const val LG_HOME_PACKAGE = "com.lge.launcher3"
    const val KYOCERA_HOME_PACKAGE = "jp.kyocera.kyocerahome.launcher"
    const val KYOCERA_BEGINNER_HOME_PACKAGE = "jp.kyocera.simplehome"
    const val JOYHOME_HOME_PACKAGE = "jp.co.weltalin.android.appcover.launcher2"
    const val ASUS_HOME_PACKAGE = "com.asus.launcher"
    const val TOUCHWIZ_PACKAGE = "com.sec.android.app.launcher"
}

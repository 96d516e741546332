/*
 * Enumerates known home-screen launchers, with OTHER covering any launcher not listed.
 */
package jp.co.weltalin.gyao.android.app.badge

enum class HomeAppType {
    XPERIA_HOME,
    TOUCHWIZ_HOME,
    BUZZ_HOME,
    AU_HOME,
    LG_LAUNCHER_HOME,
    KYOCERA_HOME,
    KYOCERA_BEGINNER_HOME,
    JOYHOME_HOME,
    ASUS_HOME,
    OTHER
}

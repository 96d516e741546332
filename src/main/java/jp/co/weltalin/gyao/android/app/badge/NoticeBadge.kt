/*
 * Sets or clears the app icon's badge count by detecting the default home launcher and dispatching
 * to a matching writer. The home activity's package is first mapped to a Launcher value, and that
 * value then selects GeneralBadge, SonyBadge or nothing at all.
 */
package jp.co.weltalin.gyao.android.app.badge

import android.content.Context
import android.content.Intent
import android.os.Build
import unnamed.Launcher

object NoticeBadge {
    @JvmStatic
    fun clearIconBadge(context: Context) {
        // Clearing is just a count of 0. SonyEricssonBadge, for example, turns that into a false
        // visibility flag.
        setIconBadge(context, 0)
    }

    @JvmStatic
    fun setIconBadge(context: Context, count: Int) {
        val packageManager = context.packageManager ?: return

        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // Resolves the activity that would handle the HOME intent, which is the default launcher.
        // A null result or an unlisted package becomes UNKNOWN, and no badge is written.
        val resolveInfo = packageManager.resolveActivity(intent, 0)
        val currentHomePackage = resolveInfo?.activityInfo?.packageName
        val launcher: Launcher = if (currentHomePackage == null) {
            Launcher.UNKNOWN
        } else when (currentHomePackage) {
            HomeAppPackages.TOUCHWIZ_PACKAGE -> {
                Launcher.TOUCHWIZ
            }
            HomeAppPackages.BUZZHOME_PACKAGE -> {
                Launcher.BUZZ_HOME
            }
            HomeAppPackages.AU_HOME_PACKAGE -> {
                Launcher.AU_HOME
            }
            HomeAppPackages.SONY_PACKAGE, HomeAppPackages.SONY_PACKAGE2, HomeAppPackages.SONY_SIMPLE_PACKAGE -> {
                // These three packages map to SONY only on API 23 (M) or later. Below that they
                // become UNKNOWN, so the call does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Launcher.SONY else Launcher.UNKNOWN
            }
            HomeAppPackages.LG_HOME_PACKAGE -> {
                Launcher.LG
            }
            HomeAppPackages.KYOCERA_HOME_PACKAGE -> {
                Launcher.KYOCERA
            }
            HomeAppPackages.KYOCERA_BEGINNER_HOME_PACKAGE -> {
                Launcher.KYOCERA_BEGINNER
            }
            HomeAppPackages.JOYHOME_HOME_PACKAGE -> {
                Launcher.JOY_HOME
            }
            HomeAppPackages.ASUS_HOME_PACKAGE -> {
                Launcher.ASUS
            }
            else -> {
                Launcher.UNKNOWN
            }
        }

        when (launcher) {
            Launcher.TOUCHWIZ, Launcher.BUZZ_HOME, Launcher.AU_HOME, Launcher.LG, Launcher.KYOCERA, Launcher.KYOCERA_BEGINNER, Launcher.JOY_HOME, Launcher.ASUS -> {
                GeneralBadge.show(context, count)
            }
            Launcher.SONY -> {
                SonyBadge.show(context, count)
            }
            else -> {
                // Do nothing
            }
        }
    }
}

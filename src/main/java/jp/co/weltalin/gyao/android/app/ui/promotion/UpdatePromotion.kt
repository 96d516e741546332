/*
 * Decides whether to show the update prompt, which appears at most once because a boolean flag in
 * shared preferences records that it was shown. shouldShow combines the build's version code, the
 * launch checker's first-launch-after-update status and that flag. setShowed writes the flag.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion

import android.app.Application
import android.content.SharedPreferences

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker

class UpdatePromotion @JvmOverloads constructor(
    app: Application,
    private val pref: SharedPreferences,
    private val launchStatusChecker: LaunchStatusChecker,
    private val versionCode: Int = GyaoApplication.getVersionCode(app)
) {

    fun isShowed(): Boolean {
        return pref.getBoolean(PREF_KEY_UPDATE_PROMOTION_EXECUTED, false)
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences update at once, so a
     * following isShowed sees the new value.
     */
    fun setShowed(value: Boolean) {
        pref.edit()
            .putBoolean(PREF_KEY_UPDATE_PROMOTION_EXECUTED, value)
            .apply()
    }

    /**
     * バージョンアップ後の初回の起動で表示する
     *
     * @return true: 表示する、 false: しない
     */
    fun shouldShow(): Boolean {
        // Only a build whose versionCode is exactly 232 qualifies, so 233 returns false even on
        // its first launch after an update. Once the flag is true, the result stays false until
        // setShowed(false) is called.
        return versionCode == VERSION_CODE_UPDATE_PROMOTION
            && launchStatusChecker.isInitialLaunchAfterUpdated
            && !isShowed()
    }

    companion object {

        // バージョンコード
        const val VERSION_CODE_UPDATE_PROMOTION = 232

        // バージョンアップ促進を表示したか
        // 1度だけ表示される
        private const val PREF_KEY_UPDATE_PROMOTION_EXECUTED =
            "update_promotion_executed"

    }

}

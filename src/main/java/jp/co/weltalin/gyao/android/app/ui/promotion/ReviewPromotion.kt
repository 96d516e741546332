/*
 * Decides whether to ask the user for an app review, and stores in shared preferences the version
 * code at which the prompt was last shown. shouldShow requires a non-zero build version, a stored
 * version below the threshold, and both usage bounds from the time manager to be met. setShown
 * records the current build's code, so calling it from a build at or above the threshold stops
 * further prompts.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion

import android.app.Application
import android.content.SharedPreferences

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.statistics.ContinuousUsingTimeManager

class ReviewPromotion @JvmOverloads constructor(
    app: Application,
    private val pref: SharedPreferences,
    private val timeManager: ContinuousUsingTimeManager,
    private val versionCode: Int = GyaoApplication.getVersionCode(app)
) {

    fun setShown() {
        pref.edit()
            .putInt(PREF_KEY_REVIEW_DIALOG_SHOWED_VERSION, versionCode)
            .apply()
    }

    /**
     * All four conditions must hold. A preference that was never written reads as 0, which passes
     * the version check; for example, 5 continuous days plus 900000 ms of use pass both usage
     * bounds.
     */
    fun shouldShow(): Boolean {
        return versionCode != 0
            && pref.getInt(PREF_KEY_REVIEW_DIALOG_SHOWED_VERSION, 0) < VERSION_CODE_SUGGESTED_REVIEW
            && timeManager.getContinuousUsingDay() >= BOUNDS_CONTINUOUS_USING_DAY
            && timeManager.getAppUsingTimeMillis() >= BOUNDS_CONTINUOUS_USING_TIME
    }

    companion object {

        // レビュー促進をした時点のバージョンコード
        const val VERSION_CODE_SUGGESTED_REVIEW = 165
        private const val PREF_KEY_REVIEW_DIALOG_SHOWED_VERSION = "review_dialog_showed_version"
        const val BOUNDS_CONTINUOUS_USING_DAY = 5
        /**
         * 15 * 60 * 1000 = 900000 ms, which is 15 minutes, compared against getAppUsingTimeMillis.
         */
        const val BOUNDS_CONTINUOUS_USING_TIME = 15 * 60L * 1000L

    }

}

/*
 * Outcome for a first-launch install whose conversion data lacks af_dp.
 */
package jp.co.weltalin.gyao.android.app.track

object FirstLaunch : AppsFlyerResult()

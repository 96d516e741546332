/*
 * Outcome emitted on attribution failures and for install data on repeat launches.
 */
package jp.co.weltalin.gyao.android.app.track

object NoMatch : AppsFlyerResult()

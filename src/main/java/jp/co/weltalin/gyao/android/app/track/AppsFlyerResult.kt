/*
 * Sealed base type for the outcomes the AppsFlyerFacade subjects emit.
 */
package jp.co.weltalin.gyao.android.app.track

sealed class AppsFlyerResult

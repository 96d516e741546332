/*
 * Pushes each ad HTTP exception it receives into the outer client's errorSubject.
 */
package jp.co.weltalin.gyao.foundation.ad

/**
 * ラムダ置き換えのための関数クラス
 */
class ThirdPartyExceptionForwarder(private val outer: ThirdPartyVastClient) : (AdHttpClient.Exception) -> Unit {
	override fun invoke(e: AdHttpClient.Exception) {
		outer.errorSubject.onNext(e)
	}
}

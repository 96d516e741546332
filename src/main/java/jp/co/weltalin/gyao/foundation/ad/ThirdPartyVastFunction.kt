/*
 * Lets the client's loadVastByUrl be passed as a plain function that turns a URL into a Single of
 * Vast.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * ラムダ置き換えのための関数クラス
 */
class ThirdPartyVastFunction(private val client: ThirdPartyVastClient) : (String) -> Single<Vast> {
	override fun invoke(url: String) = client.loadVastByUrl(url)
}

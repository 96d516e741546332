/*
 * Parses an XML string into a Vast through XmlUtil, passing true as the second argument to
 * Vast.from.
 */
package jp.co.weltalin.gyao.foundation.ad

import jp.co.weltalin.gyao.foundation.XmlUtil
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * ラムダ置き換えのための関数クラス
 */
object WrapperVastParser : (String) -> Vast {
	override fun invoke(xml: String): Vast {
		return Vast.from(XmlUtil.getDocument(xml), true)
	}
}

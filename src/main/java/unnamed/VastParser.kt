/*
 * Parses an XML string into a DOM document, then builds a possibly null Vast from it.
 */
package unnamed

import jp.co.weltalin.gyao.foundation.XmlUtil
import jp.co.weltalin.gyao.foundation.value.Vast

object VastParser : (String) -> Vast? {
    override fun invoke(xml: String): Vast? {
        val document = XmlUtil.getDocument(xml)
        return Vast.from(document, false)
    }
}

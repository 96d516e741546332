package unnamed

import jp.co.weltalin.gyao.foundation.XmlUtil
import jp.co.weltalin.gyao.foundation.value.Vast

object VastParser : (String) -> Vast? {
    /**
     * Parses the string as XML, then builds a Vast, possibly null.
     */
    override fun invoke(it: String): Vast? {
        val document = XmlUtil.getDocument(it)
        return Vast.from(document, false)
    }
}

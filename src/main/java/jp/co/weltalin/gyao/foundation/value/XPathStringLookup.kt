/*
 * Callable with an XPath: it finds a node through the wrapped XPathNodeLookup and returns
 * XmlUtil.getString's result for that node.
 */
package jp.co.weltalin.gyao.foundation.value

import jp.co.weltalin.gyao.foundation.XmlUtil

// XPath string lookup by invoke
internal class XPathStringLookup(
    private val nodeLookup: XPathNodeLookup
) : (String) -> String {

    override fun invoke(path: String): String {
        return XmlUtil.getString(nodeLookup(path), "")
    }

}

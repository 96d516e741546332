/*
 * Callable as (path, attribute): it finds a node through the wrapped XPathNodeLookup, then reads
 * the named attribute from it.
 */
package jp.co.weltalin.gyao.foundation.value

import jp.co.weltalin.gyao.foundation.XmlUtil

// XPath attribute lookup by invoke
internal class XPathAttributeLookup(
    private val nodeLookup: XPathNodeLookup
) : (String, String) -> String {

    override fun invoke(path: String, attribute: String): String {
        return XmlUtil.getString(nodeLookup(path)?.attributes, attribute, "")
    }

}

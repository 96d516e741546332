package jp.co.weltalin.gyao.foundation.value

import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Node

// XPath node lookup relative to adNode by invoke
internal class XPathNodeLookup(
    private val xpath: XPath,
    private val adNode: Node
) : (String) -> Node? {

    override fun invoke(path: String): Node? {
        // NODE returns the first match in document order, or null when the path matches nothing;
        // path is evaluated relative to adNode.
        return xpath.evaluate(path, adNode, XPathConstants.NODE) as Node?
    }

}

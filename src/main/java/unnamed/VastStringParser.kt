/*
 * Turns an XML string into a document, then into a VAST object through the request's client.
 */
package unnamed

import jp.co.weltalin.gyao.foundation.XmlUtil

class VastStringParser (private val request: VastRequestFunction):Function1<String,Any>
{
    override fun invoke(xml: String): Any = request.vastClient.createVastFromDocument(XmlUtil.getDocument(xml))
}

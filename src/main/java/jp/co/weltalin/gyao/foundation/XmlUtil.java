/*
 * Parses XML text into a DOM Document after requesting that external entities and external DTD
 * loading be turned off. It then reads trimmed text content and attribute values, with
 * caller-chosen defaults. Parse and configuration failures escape as their original checked
 * exceptions, rethrown without being declared.
 */
package jp.co.weltalin.gyao.foundation;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlUtil {
    public static Document getDocument(String xml) {
        try {
            DocumentBuilderFactory biulderFactory = DocumentBuilderFactory.newInstance();
            // Factory features are best effort; the resolver set below still covers parsers that
            // ignore them.
            setFeatureIfSupported(biulderFactory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(biulderFactory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(biulderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder buider = biulderFactory.newDocumentBuilder();
            // Every external entity resolves to empty input, so references in the document are
            // replaced by nothing instead of being read from their system id.
            buider.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            return buider.parse(is);
        } catch (Throwable e) {
            // The throw keyword only satisfies the compiler; sneakyThrow throws by itself, so
            // callers see the original exception type.
            throw sneakyThrow(e);
        }
    }

    public static String getString(Node node) {
        return getString(node, null);
    }

    public static List<String> getStringList(NodeList nodes) {
        List<String> strings = new ArrayList<>();
        if (nodes == null) {
            return strings;
        }
        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            String string = getString(nodes.item(i), "");
            strings.add(string);
        }
        return strings;
    }

    public static String getString(Node node, String defaultValue) {
        if (node == null) {
            return defaultValue;
        }
        NodeList nodes = node.getChildNodes();
        String value = defaultValue;
        // Returns the first non-blank trimmed child text. If every child is blank, the last
        // trimmed value ("") wins, so defaultValue survives only when there are no children.
        // Children " " then "abc" yield "abc".
        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            String data = ((CharacterData) nodes.item(i)).getData().trim();
            value = data;
            if (!data.isEmpty()) {
                break;
            }
        }
        return value;
    }

    public static String getString(NodeList nodes, String defaultValue) {
        if (nodes == null) {
            return defaultValue;
        }
        String value = defaultValue;
        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            // Each node overwrites the result using a null default, so the last node's text is
            // returned.
            value = getString(nodes.item(i));
        }
        return value;
    }

    public static String getString(NamedNodeMap nodes, String name, String defaultValue) {
        if (nodes == null) {
            return defaultValue;
        }

        Node node = nodes.getNamedItem(name);

        // Returns the named attribute's value, or defaultValue when the map or the attribute is
        // absent.
        return node == null ? defaultValue : node.getNodeValue();
    }

    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            // The parser implementation does not know this feature.
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Builds an in-memory tree of XmlElement nodes from an XML string with the XmlPull API. parse
 * reads the document and hands each top-level start tag to a listener. parseInCurrentTag walks the
 * events inside the current element, and its listeners recurse into each child start tag, so a
 * child's subtree is consumed up to its closing tag before the loop resumes. Each element gets its
 * attributes, its child elements and, for text-only elements, its text. Lookups by name and path
 * then match tag names ignoring case, while attribute names match exactly.
 */
package jp.co.zenneno.videoplayerlib.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * タグ名は大文字小文字を区別しない．
 * 属性名，値に対しては大文字小文字を区別
 * 単一XML file可のパーサー
 */
public class XmlParser {

    public static class XmlElement {

        public static final String PATH_SEPARATOR = "/";

        /**
         * attributes and children stay null until setAttribute or addChild first creates them.
         */
        public Map<String, String> attributes;
        public List<XmlElement> children;
        public String text;
        public String name;

        /**
         * Follows paths from index, taking at each level the first child whose name matches
         * ignoring case. If that child lacks the rest of the path, the result is null even when a
         * later sibling with the same name has it. For example, path a/b with two a children,
         * where only the second holds b, gives null.
         */
        public static XmlElement findChildByPath(XmlElement element, String[] paths, int index) {
            List<XmlElement> children = element.getChildren();
            if (children == null) return null;
            String itemPath = paths[index];
            for (int i = 0; i < children.size(); i ++) {
                XmlElement childElement = children.get(i);
                if (childElement.getName().equalsIgnoreCase(itemPath)) {
                    if (paths.length > index + 1) {
                        return findChildByPath(childElement, paths, index + 1);
                    } else {
                        return childElement;
                    }
                }
            }
            return null;
        }

        public XmlElement(String name) {
            Objects.requireNonNull(name, "element name is null.");
            this.name = name;
        }

        public void addChild(XmlElement child) {
            if (children == null) {
                children = new ArrayList<>();
            }
            children.add(child);
        }

        public XmlElement find(String path) {
            return find(path, PATH_SEPARATOR);
        }

        public XmlElement find(String path, String separator) {
            if (path == null || separator == null) {
                throw new NullPointerException("path or separator parameters is null.");
            }

            // split treats separator as a regular expression; "/" needs no escaping.
            String[] paths = path.split(separator);
            if (paths.length == 0) {
                return null;
            }

            return findChildByPath(this, paths, 0);
        }

        public String getAttribute(String attr) {
            if (attributes == null) return null;
            return attributes.get(attr);
        }

        /**
         * Unlike getChildren(), this never returns null: no match gives an empty list.
         */
        public List<XmlElement> getChildren(String name) {
            List<XmlElement> result = new ArrayList<>();
            if (children != null) {
                for (XmlElement element : children) {
                    if (element.getName().equalsIgnoreCase(name)) {
                        result.add(element);
                    }
                }
            }
            return result;
        }

        public List<XmlElement> getChildren() {
            return children;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public String getTrimmedText() {
            return (text == null) ? null : text.trim();
        }

        public XmlElement safeFind(String path) {
            return safeFind(path, PATH_SEPARATOR);
        }

        public XmlElement safeFind(String path, String separator) {
            XmlElement element = find(path, separator);
            // Returns a placeholder named "" with null text and attributes instead of null, so
            // calls such as getTrimmedText or getAttribute can be chained on a missing path.
            return (element != null) ? element : new XmlElement("");
        }

        public void setAttribute(String name, String value) {
            if (attributes == null) {
                attributes = new HashMap<>();
            }
            attributes.put(name, value);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public interface DetectStartTagListener {
        void onDetected(XmlPullParser parser) throws IOException, XmlPullParserException;
    }

    public interface DetectTextListener {
        void onDetected(String text);
    }

    public static XmlElement parse(String xml) {
        try {
            // The factory keeps its default non-namespace-aware setting, so names keep their
            // prefixes, e.g. vmap:AdBreak.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));

            final List<XmlElement> elements = new ArrayList<>();
            // The walk starts at START_DOCUMENT, depth 0, and no end tag has that depth. It
            // therefore runs to the end of the document and collects every top-level element, but
            // only the first is returned as the root.
            parseInCurrentTag(parser, new DetectStartTagListener() {

                @Override
                public void onDetected(XmlPullParser parser) throws IOException, XmlPullParserException {
                    XmlElement element = new XmlElement(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i ++) {
                        String attrName = parser.getAttributeName(i);
                        String attrVal = parser.getAttributeValue(null, attrName);
                        element.setAttribute(attrName, attrVal);
                    }
                    parseInCurrentTag(parser, element);
                    elements.add(element);
                }
            });
            return (elements.size() > 0) ? elements.get(0) : null;
        } catch (XmlPullParserException e) {
            // Malformed XML or a read failure is printed and reported as null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void parseInCurrentTag(XmlPullParser parser, final XmlElement parent)
            throws IOException, XmlPullParserException {
        parseInCurrentTag(parser, new DetectStartTagListener() {

            @Override
            public void onDetected(XmlPullParser parser) throws IOException, XmlPullParserException {
                XmlElement element = new XmlElement(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i ++) {
                    String attrName = parser.getAttributeName(i);
                    String attrVal = parser.getAttributeValue(null, attrName);
                    element.setAttribute(attrName, attrVal);
                }
                parseInCurrentTag(parser, element);
                // Each child is attached only after its own subtree is read. Children still end up
                // in document order, since siblings are handled one after another.
                parent.addChild(element);
            }
        }, new DetectTextListener() {

            @Override
            public void onDetected(String text) {
                parent.setText(text);
            }
        });
    }

    public static void parseInCurrentTag(XmlPullParser parser, DetectStartTagListener listener)
            throws IOException, XmlPullParserException {
        parseInCurrentTag(parser, listener, null);
    }

    public static void parseInCurrentTag(XmlPullParser parser, DetectStartTagListener listener, DetectTextListener textListener)
            throws IOException, XmlPullParserException {
        // lastDepth is the depth of the element whose start tag the parser is on. The loop ends at
        // the END_TAG with that same depth, which is the element's own closing tag.
        int lastDepth = parser.getDepth();
        parser.next();

        int eventType = parser.getEventType();
        boolean tagDetected = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Text is kept only when it comes before any child tag and is followed directly by an
            // end tag, so only text-only elements get text. Whitespace between or after child tags
            // is dropped.
            if (eventType == XmlPullParser.TEXT && !tagDetected) {
                String text = parser.getText();
                eventType = parser.next();
                // This END_TAG is not consumed here. It falls through to the depth check below,
                // which ends the loop for a leaf element.
                if (eventType == XmlPullParser.END_TAG) {
                    if (textListener != null) {
                        textListener.onDetected(text);
                    }
                }
            }

            if (eventType == XmlPullParser.START_TAG) {
                if (listener != null) {
                    // The listeners shown recurse and return with the parser on the child's
                    // END_TAG. The next() below moves past it, so that tag never reaches the depth
                    // check.
                    listener.onDetected(parser);
                }
                tagDetected = true;
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getDepth() == lastDepth) {
                    break;
                }
            }

            eventType = parser.next();
        }
    }
}

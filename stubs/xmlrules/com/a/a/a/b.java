/*
 * Stand-in for the XML rule library com.a.a.a, which no registry serves: written here from what
 * the app's feed handlers call. b runs a list of rules over an XML stream with a user object,
 * on the platform's namespace-aware SAX parser.
 */
package com.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class b extends DefaultHandler {
    private final List rules;
    private final Object context;
    private final ArrayList paths = new ArrayList();
    private final ArrayList textStarts = new ArrayList();
    private final StringBuilder text = new StringBuilder();

    private b(List rules, Object context) {
        this.rules = rules;
        this.context = context;
    }

    /** Parses the stream, calling each rule of the list, in list order, where its path matches. */
    public static void parse(InputStream in, List rules, Object context) throws IOException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            factory.newSAXParser().parse(in, new b(rules, context));
        } catch (SAXException | ParserConfigurationException e) {
            throw new IOException(e);
        }
    }

    private static String name(String uri, String localName) {
        return uri == null || uri.isEmpty() ? localName : "[" + uri + "]" + localName;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String parent = paths.isEmpty() ? "" : (String) paths.get(paths.size() - 1);
        String path = parent + "/" + name(uri, localName);
        paths.add(path);
        textStarts.add(text.length());
        for (Object o : rules) {
            a rule = (a) o;
            if (!rule.path.equals(path)) {
                continue;
            }
            if (rule.type == c.START) {
                rule.a(0, null, context);
            } else if (rule.type == c.ATTRIBUTE) {
                for (int i = 0; i < rule.attrNames.length; i++) {
                    String attr = rule.attrNames[i];
                    int close = attr.startsWith("[") ? attr.indexOf(']') : -1;
                    String value = close < 0 ? attributes.getValue("", attr)
                            : attributes.getValue(attr.substring(1, close), attr.substring(close + 1));
                    rule.a(i, value, context);
                }
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String path = (String) paths.remove(paths.size() - 1);
        int textStart = (Integer) textStarts.remove(textStarts.size() - 1);
        String value = text.substring(textStart).trim();
        for (Object o : rules) {
            a rule = (a) o;
            if (!rule.path.equals(path)) {
                continue;
            }
            if (rule.type == c.TEXT) {
                rule.a(0, value, context);
            } else if (rule.type == c.END) {
                rule.a(0, null, context);
            }
        }
        if (paths.isEmpty()) {
            text.setLength(0);
        }
    }
}

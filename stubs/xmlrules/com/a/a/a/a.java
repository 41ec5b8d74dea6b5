/*
 * Stand-in for the XML rule library com.a.a.a, which no registry serves: written here from what
 * the app's feed handlers call. a is one rule: a kind, an element path from the root, and for
 * ATTRIBUTE rules the attribute names. A step or attribute in a namespace is written
 * "[namespace-uri]local".
 */
package com.a.a.a;

public abstract class a {
    final c type;
    final String path;
    final String[] attrNames;

    public a(c type, String path, String... attrNames) {
        this.type = type;
        this.path = path;
        this.attrNames = attrNames;
    }

    /**
     * ATTRIBUTE rules get the attribute's index and value (null where the element lacks it),
     * TEXT rules index 0 and the text, START and END rules index 0 and null.
     */
    public abstract void a(int attrIndex, String value, Object context);
}

/*
 * Stand-in for the XML rule library com.a.a.a, which no registry serves: written here from what
 * the app's feed handlers call. c is the kind of a rule.
 */
package com.a.a.a;

public enum c {
    /** Called at the element's start once per named attribute, in the order named. */
    ATTRIBUTE,
    /** Called at the element's end with its whole text, trimmed. */
    TEXT,
    /** Called at the element's start, before its children. */
    START,
    /** Called at the element's end, in list order with the text rules. */
    END
}

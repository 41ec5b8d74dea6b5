package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

import java.util.ArrayList;

/**
 * Hands an element's text, or an attribute's value where the element has it, to
 * FeedItemBuilder.setField. setField compares names with ==, so field is one of its literals.
 */
final class TextFieldHandler extends com.a.a.a.a {
    private final String field;

    TextFieldHandler(c ruleType, String path, String field, String... attrNames) {
        super(ruleType, path, attrNames);
        this.field = field;
    }

    static void register(ArrayList configList, String field, String path) {
        // register builds the text-reading form, with no attribute names.
        configList.add(new TextFieldHandler(c.TEXT, path, field));
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        // A null value leaves the field as it was.
        if (value != null) {
            ((FeedItemBuilder) context).setField(this.field, value);
        }
    }
}

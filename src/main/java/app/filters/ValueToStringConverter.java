/*
 * Converts a value to a string according to mode. Mode 0 expects the value to already be a String.
 * Every other mode expects a collection and joins its elements with ", ", so [a, b] becomes "a,
 * b".
 */
package app.filters;

import com.google.common.base.Joiner;

import java.util.Collection;
import java.util.Map;

public class ValueToStringConverter extends ValueConverter {

    public final int mode;

    public ValueToStringConverter(String columnName, com.google.common.collect.ImmutableSet expectedSource, Map templates, int mode) {
        super(columnName, expectedSource, templates);
        this.mode = mode;
    }

    @Override
    public final String convert(Object value) {
        switch (mode) {
            case 0:
                return (String) value;
            case 1: {
                Collection collection = (Collection) value;
                return Joiner.on(", ").join(collection);
            }
            // Any mode other than 0 and 1 behaves like 1. Guava's Joiner throws on a null element
            // here.
            default: {
                Collection collection = (Collection) value;
                return Joiner.on(", ").join(collection);
            }
        }
    }
}

package app.obletor.resolvers;

import app.attributes2.AttributeWithReadableValues;

import java.util.ArrayList;

import rx.functions.FuncN;

/**
 * Combines the latest readable values of each applied attribute into one list, in the order of
 * the attributes.
 */
public final class ReadableValuesCombiner implements FuncN {
    public static final ReadableValuesCombiner INSTANCE = new ReadableValuesCombiner();

    @Override
    public final Object call(Object... values) {
        ArrayList list = new ArrayList(values.length);
        for (Object value : values) {
            list.add((AttributeWithReadableValues) value);
        }
        return list;
    }
}

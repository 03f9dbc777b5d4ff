/*
 * Converter whose convert serializes each value to JSON text with the shared Gson instance.
 */
package app.filters;

import java.util.Map;

import app.filters.FilterAttribute.Visitable;

public final class MappedAttribute<T extends Visitable> extends ValueConverter {

    public MappedAttribute(String attributeName, com.google.common.collect.ImmutableSet values, Map map) {
        super(attributeName, values, map);
    }

    @Override
    public String convert(Object value) {
        // Each value must be a Visitable; anything else fails here with a ClassCastException.
        Visitable visitable = (Visitable) value;
        return GsonFactory.gson.toJson(visitable);
    }
}

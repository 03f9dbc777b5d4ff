/*
 * Reads a custom field's JSON value as a BooleanValue, through one shared stateless instance.
 */
package app.almetec;

import app.filters.BooleanValue;
import app.filters.FilterAttribute;
import com.google.gson.JsonElement;

public final class BooleanValueReader implements CustomFieldParser.ValueReader {

    public static final BooleanValueReader INSTANCE = new BooleanValueReader();

    @Override
    public FilterAttribute.Visitable readValue(JsonElement fieldElement) {
        // Gson throws for JsonNull and for JSON objects.
        return new BooleanValue(fieldElement.getAsBoolean());
    }
}

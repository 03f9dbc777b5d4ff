/*
 * Reads a custom field's number into an integer filter value.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.IntegerAttributeData;
import com.google.gson.JsonElement;

public final class LongValueReader implements CustomFieldParser.ValueReader {

    public static final LongValueReader INSTANCE = new LongValueReader();

    @Override
    public FilterAttribute.Visitable readValue(JsonElement fieldElement) {
        // Gson also parses a JSON string of digits; any other string throws NumberFormatException.
        return new IntegerAttributeData(fieldElement.getAsLong());
    }
}

/*
 * Reads a JSON element's string form into a StringValue for custom-field values. The reader is
 * stateless and shared through INSTANCE.
 */
package app.almetec;

import com.google.gson.JsonElement;
import app.filters.FilterAttribute;
import app.filters.StringValue;

public final class SingleStringParser implements CustomFieldParser.ValueReader {

    public static final SingleStringParser INSTANCE = new SingleStringParser();

    @Override
    public FilterAttribute.Visitable readValue(JsonElement value) {
        // For a numeric primitive, getAsString yields its text, so 5 becomes StringValue("5").
        String text = value.getAsString();
        return new StringValue(text);
    }
}

/*
 * Reads an ISO date-time string into a local date-time filter value.
 */
package app.almetec;

import filterdata.DateTimeAttributeData;
import app.filters.FilterAttribute;
import com.google.gson.JsonElement;
import org.joda.time.DateTime;

public final class DateTimeValueReader implements CustomFieldParser.ValueReader {

    public static final DateTimeValueReader INSTANCE = new DateTimeValueReader();

    @Override
    public FilterAttribute.Visitable readValue(JsonElement fieldElement) {
        String dateText = fieldElement.getAsString();
        // Joda keeps the offset parsed from the text, so the local fields are the ones written and
        // the offset is dropped; malformed text throws IllegalArgumentException.
        DateTime dateTime = DateTime.parse(dateText);
        return new DateTimeAttributeData(dateTime.toLocalDateTime());
    }
}

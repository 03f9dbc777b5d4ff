/*
 * Reads an ISO date-only string into a date filter value.
 */
package app.almetec;

import app.filters.FilterAttribute;
import filterdata.DateAttributeData;
import com.google.gson.JsonElement;
import org.joda.time.LocalDate;

public final class LocalDateValueReader implements CustomFieldParser.ValueReader {

    public static final LocalDateValueReader INSTANCE = new LocalDateValueReader();

    @Override
    public FilterAttribute.Visitable readValue(JsonElement fieldElement) {
        String dateText = fieldElement.getAsString();
        // The local-date parser accepts only a date; trailing time text or a malformed date makes
        // it throw IllegalArgumentException.
        LocalDate localDate = org.joda.time.format.ISODateTimeFormat.localDateParser().parseLocalDate(dateText);
        return new DateAttributeData(localDate);
    }
}

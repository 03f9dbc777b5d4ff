/*
 * Turns one cursor row into a booking end date attribute value. valueExtractor reads the stored
 * epoch milliseconds, and a null column yields a null date instead of the epoch.
 */
package app.filters;

import com.selratia.base.util.CaseInsensitiveCursor;

import cursors.SortOrder;

import org.joda.time.DateTime;

public final class BookingEndDateAttributeFactory extends FilterAttribute.AttributeValueFactory {

    /**
     * Must be assigned before toValue is called; the constructor does not set it.
     */
    public SortOrder valueExtractor;

    public BookingEndDateAttributeFactory(String columnName) {
        super(columnName);
    }

    @Override // app.filters.AttributeFilterConfig.ValueReader
    public final FilterAttribute.Visitable toValue(CaseInsensitiveCursor cursor) {
        Long l9 = (Long) this.valueExtractor.apply(cursor);
        return new BookingEndDateAttribute(l9 != null ? new DateTime(l9.longValue()) : null);
    }
}

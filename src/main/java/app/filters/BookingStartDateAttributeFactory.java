/*
 * Reads a booking start time in epoch milliseconds from the current cursor row through
 * valueExtractor and wraps it as start date attribute data, keeping a null column null.
 */
package app.filters;

import com.selratia.base.util.CaseInsensitiveCursor;

import cursors.SortOrder;

import org.joda.time.DateTime;

public final class BookingStartDateAttributeFactory extends FilterAttribute.AttributeValueFactory {
    /**
     * Must be assigned before toValue runs; the constructor does not set it.
     */
    public SortOrder valueExtractor;

    public BookingStartDateAttributeFactory(String columnName) {
        super(columnName);
    }

    @Override // app.filters.AttributeFilterConfig.ValueReader
    public final FilterAttribute.Visitable toValue(CaseInsensitiveCursor cursor) {
        Long l9 = (Long) this.valueExtractor.apply(cursor);
        return new BookingStartDateAttributeData(l9 != null ? new DateTime(l9.longValue()) : null);
    }
}

/*
 * Yields the DateTime of a ListAttributeData as a sort key and throws IllegalArgumentException
 * when the date is null. Callers must therefore remove entries without a date beforehand;
 * HasDateTimeSelector gives the matching presence test.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.ListAttributeData;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class DateTimeSelector implements Function1 {
    public static final DateTimeSelector INSTANCE = new DateTimeSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        DateTime dateTime = ((ListAttributeData) visitable).getDateTime();
        if (dateTime != null) {
            return dateTime;
        }
        // ThenByDescending calls this selector on every tie of its primary comparator, so one item
        // without a date in such a tie stops the whole sort with this exception.
        throw new IllegalArgumentException("Nullable dateTime should have been filtered out by another selector");
    }
}

/*
 * Turns one date inside a record's "booking_period" object into a filter attribute. parse2 reads
 * the member named by periodKey and parses it as an ISO date, with or without a time, in UTC. It
 * then passes the DateTime to the supplied transform. A JSON null, or a null result from the
 * transform, becomes NoEnrollmentAttributeData. The value is emitted at once as a single-item
 * Observable, so callers handle it the same way as the parsers that emit from a lookup.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public final class BookingPeriodParser extends AbstractHybridParser {

    public final String periodKey;
    public final Function1<? super DateTime, ? extends FilterAttribute.Visitable> transform;
    public final DateTimeFormatter formatter;

    public BookingPeriodParser(Function1<? super DateTime, ? extends FilterAttribute.Visitable> function1, String str) {
        this.periodKey = str;
        this.transform = function1;
        // dateOptionalTimeParser accepts a bare date or a date with time, and withZoneUTC gives
        // the parsed DateTime the UTC zone rather than the device zone.
        this.formatter = org.joda.time.format.ISODateTimeFormat.dateOptionalTimeParser().withZoneUTC();
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject bookingPeriod) {
        JsonObject json = JsonExtensionsKt.requireMember(bookingPeriod, "booking_period").getAsJsonObject();
        JsonElement from = JsonExtensionsKt.requireMember(json, this.periodKey);
        // A JSON null means the period has no value; any other element is read as a string before
        // parsing.
        final String periodAsJson = from instanceof JsonNull ? null : from.getAsString();
        FilterAttribute.Visitable result;
        if (periodAsJson != null) {
            DateTime dateTimeA = this.formatter.parseDateTime(periodAsJson);
            result = this.transform.invoke(dateTimeA);
            // The transform may return null for a date it does not map, and that case falls back
            // to the same placeholder as a missing date.
            if (result == null) {
                result = NoEnrollmentAttributeData.INSTANCE;
            }
        } else {
            result = NoEnrollmentAttributeData.INSTANCE;
        }
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(result));
    }
}

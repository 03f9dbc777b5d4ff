/*
 * Parses one date member, named by key, from a JSON record into a DateFilterValue and emits it
 * once as a successful Result. A JSON null yields the no-data attribute instead.
 */
package app.almetec;

import kotlin.jvm.internal.Intrinsics;
import app.filters.DateFilterValue;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import rx.Observable;

public final class DateStringParser extends AbstractHybridParser {
    /**
     * Accepts an ISO-8601 date with an optional time part. Values without an offset are read as
     * UTC, and results are in the UTC zone.
     */
    public static final org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.ISODateTimeFormat.dateOptionalTimeParser().withZoneUTC();
    public final String key;

    public DateStringParser(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        this.key = str;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonElement element = JsonExtensionsKt.requireMember(json, this.key);
        String date = element instanceof JsonNull ? null : element.getAsString();
        // A malformed date string makes parseDateTime throw IllegalArgumentException out of
        // parse2; it does not become a failed Result.
        FilterAttribute.Visitable attribute = date != null ? new DateFilterValue(dateFormatter.parseDateTime(date)) : NoEnrollmentAttributeData.INSTANCE;
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(attribute));
    }
}

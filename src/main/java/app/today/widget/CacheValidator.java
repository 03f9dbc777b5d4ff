/*
 * Grades a cached widget response as INVALID, STALE or OK against the current time and the
 * account. The checks run in order and the first match wins. A future timestamp is INVALID. A
 * false result from a NoteFiltersReducer over year and week-of-weekyear, or over year and month,
 * is also INVALID; both times are compared in the response's timezone. Next, the store's stale
 * flag or a timezone or currency that differs from the account gives STALE. Last, age beyond
 * MAX_AGE gives STALE, and anything else is OK.
 */
package app.today.widget;

import app.clock.DefaultClock;
import app.notes.filters.NoteFiltersReducer;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Instant;

public final class CacheValidator {
    /**
     * Fifteen minutes; because the final check uses a strict greater-than, a response exactly 15
     * minutes old is still OK.
     */
    public static final Duration MAX_AGE;

    static {
        Duration duration = Duration.standardMinutes(15L);
        Intrinsics.checkNotNullExpressionValue(duration, "standardMinutes(...)");
        MAX_AGE = duration;
    }

    public CacheValidator(DefaultClock clock) {
    }

    public final GroupStatsSource.CacheStatus cacheStatus(CachedResponseStore.CachedResponse response,
                                                    TodayWidgetMapping.AccountInfo accountInfo) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        TodayWidgetResponse todayWidgetResponse = response.apiResponse;
        // The timestamp is taken as epoch milliseconds in UTC; any instant later than now, such as
        // from a skewed server clock, makes the cache INVALID.
        if (new DateTime(todayWidgetResponse.getMetadata().getTimestamp().timestamp, DateTimeZone.UTC).compareTo(new Instant()) > 0) {
            return GroupStatsSource.CacheStatus.INVALID;
        }
        DateTimeFieldType dateTimeFieldType = DateTimeFieldType.year();
        // Both now and the response time are shifted into the response's own timezone before
        // comparison, so the calendar fields are read in that zone rather than the device's zone.
        if (!((Boolean) new NoteFiltersReducer(4, new DateTimeFieldType[]{dateTimeFieldType, DateTimeFieldType.weekOfWeekyear()}).invoke(new DateTime(new Instant()).withZone(todayWidgetResponse.getMetadata().getTimezone()), new DateTime(new DateTime(todayWidgetResponse.getMetadata().getTimestamp().timestamp, DateTimeZone.UTC)).withZone(todayWidgetResponse.getMetadata().getTimezone()))).booleanValue()) {
            return GroupStatsSource.CacheStatus.INVALID;
        }
        if (!((Boolean) new NoteFiltersReducer(4, new DateTimeFieldType[]{dateTimeFieldType, DateTimeFieldType.monthOfYear()}).invoke(new DateTime(new Instant()).withZone(todayWidgetResponse.getMetadata().getTimezone()), new DateTime(new DateTime(todayWidgetResponse.getMetadata().getTimestamp().timestamp, DateTimeZone.UTC)).withZone(todayWidgetResponse.getMetadata().getTimezone()))).booleanValue()) {
            return GroupStatsSource.CacheStatus.INVALID;
        }
        if (response.isStale) {
            return GroupStatsSource.CacheStatus.STALE;
        }
        // areEqual is null-tolerant, so a missing timezone on only one side counts as a mismatch
        // and gives STALE.
        if (!Intrinsics.areEqual(todayWidgetResponse.getMetadata().getTimezone(), accountInfo.timezone)) {
            return GroupStatsSource.CacheStatus.STALE;
        }
        if (!Intrinsics.areEqual(todayWidgetResponse.getMetadata().getCurrency(), accountInfo.currency)) {
            return GroupStatsSource.CacheStatus.STALE;
        }
        // Example: a timestamp 16 minutes ago gives a 16-minute Duration, which exceeds MAX_AGE
        // and yields STALE; 10 minutes gives OK.
        return new Duration(new DateTime(todayWidgetResponse.getMetadata().getTimestamp().timestamp, DateTimeZone.UTC), new Instant()).compareTo(MAX_AGE) > 0 ? GroupStatsSource.CacheStatus.STALE : GroupStatsSource.CacheStatus.OK;
    }
}

/*
 * Builds a loader that counts the current user's non-deleted appointments starting within today.
 * It reads the clock and the user id from the shared BadgeCounters on each call.
 */
package app.badges;

import android.content.Context;
import android.database.Cursor;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.DateTimeUtils;

import org.joda.time.DateTime;

import account.QueryParams;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import query.SelectionBuilder;

/**
 * Builds the loader that counts the current user's appointments starting today, for the today screen's appointment badge.
 */
public final class TodaysEventsLoaderFactory extends Lambda implements Function1 {
    public final BadgeCounters counters;

    public TodaysEventsLoaderFactory(BadgeCounters counters) {
        super(1);
        this.counters = counters;
    }

    @Override
    public final Object invoke(Object context) {
        SelectionBuilder selection = new SelectionBuilder();
        // The day is fixed when the loader is built, so a loader built before midnight keeps
        // counting that earlier day.
        DateTime startOfDay = DateTimeUtils.startOfDay(this.counters.clock.now());
        selection.where("start_at>=?", startOfDay.getMillis());
        // Half-open range: an appointment at exactly the next midnight belongs to tomorrow.
        // plusDays adds a calendar day in the value's zone, not a fixed 24 hours.
        selection.where("start_at<?", startOfDay.plusDays(1).getMillis());
        selection.where("user_id=?", this.counters.currentUserIdProvider.getId());
        selection.where("deleted_flag=?", 0);
        android.net.Uri uri = ProviderContract.Appointments.CONTENT_URI;
        QueryParams query = new QueryParams(uri, new String[]{"_id"}, selection.getSelection(), selection.getSelectionArgs(), null, 9);
        return new QueryLoader<>(query, ImmutableList.of(uri), (Function<Cursor, Integer>) Cursor::getCount).load((Context) context);
    }
}

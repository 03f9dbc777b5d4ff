/*
 * Loads deal stats for pipeline stage ids from the booking insert content provider as observable
 * loader results. Each fetch method passes a function from Context to a CursorQueryLoader into one
 * of three lazily created loader observables. fetchIds reads normalized_scope for the ids.
 * fetchByIds reads rows whose last stage change falls in the previous full period.
 * fetchByIdsFiltered reads rows changed since the start of the current period. Period bounds come
 * from the current instant in the session time zone at the moment the loader function runs, so a
 * loader rebuilt later uses a later now.
 */
package app.today.widget;

import account.QueryParams;
import android.content.Context;
import android.net.Uri;
import app.content.sources.TimePeriod;
import loaders.CursorQueryLoader;
import query.QueryBuilder;
import rx.Observable;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.DateTimeUtils;
import com.selratia.base.util.DealsValueSummary;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.joda.time.DateTime;
import org.joda.time.Instant;
import org.joda.time.Interval;
import org.joda.time.base.BaseDateTime;
import org.joda.time.base.AbstractInstant;
import org.joda.time.base.AbstractInterval;

public final class PipelineStageStatsStore implements ItemsLoader {
    public final LoaderObservableFactory loaderFactory;
    public final EmptyStatsHolder constants;
    /**
     * Loader observable for fetchIds, named by the class's simple name and created on first use.
     */
    public final Lazy simpleNameLoader;
    /**
     * Loader observable for fetchByIdsFiltered, named with the current-loader suffix.
     */
    public final Lazy currentLoader;
    /**
     * Loader observable for fetchByIds. Because it is a separate instance from currentLoader, both
     * can use period.ordinal() as the loader id.
     */
    public final Lazy previousLoader;

    public PipelineStageStatsStore(final LoaderObservableFactory loaderFactory, final EmptyStatsHolder constants) {
        this.loaderFactory = loaderFactory;
        this.constants = constants;

        final class SimpleNameSupplier extends Lambda implements Function0 {
            SimpleNameSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return PipelineStageStatsStore.this.loaderFactory.create(PipelineStageStatsStore.class.getSimpleName());
            }
        }

        // LazyKt.lazy defaults to synchronized initialization, so concurrent first calls create
        // the loader observable only once.
        simpleNameLoader = LazyKt.lazy(new SimpleNameSupplier());

        final class CurrentLoaderSupplier extends Lambda implements Function0 {
            CurrentLoaderSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return PipelineStageStatsStore.this.loaderFactory.create(
                        PipelineStageStatsStore.class.getSimpleName().concat(" current loader"));
            }
        }
        currentLoader = LazyKt.lazy(new CurrentLoaderSupplier());

        final class PreviousLoaderSupplier extends Lambda implements Function0 {
            PreviousLoaderSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return PipelineStageStatsStore.this.loaderFactory.create(
                        PipelineStageStatsStore.class.getSimpleName().concat(" previous loader"));
            }
        }

        previousLoader = LazyKt.lazy(new PreviousLoaderSupplier());
    }

    @Override
    public final Observable<DealsValueSummary> fetchIds(Collection<Long> ids) {
        // Uses the fixed loader id 1 on its own loader observable, unlike the period methods,
        // which pass period.ordinal().
        return ((LoaderObservable) simpleNameLoader.getValue()).observeLoader(1, true, new NormalizedScopeLoader(ids));
    }

    @Override
    public final Observable<DealsValueSummary> fetchByIds(final Collection<Long> ids, final TimePeriod period) {
        Intrinsics.checkNotNullParameter(period, "period");

        // Loads the stats of the period before the current one
        final class PeriodLoaderFactory extends Lambda implements Function1 {
            PeriodLoaderFactory() {
                super(1);
            }

            @Override
            public final Object invoke(final Object p1) {
                final Context context = (Context) p1;
                Intrinsics.checkNotNullParameter(context, "context");

                final EmptyStatsHolder constantsHolder = constants;
                final TimePeriod timePeriod = period;
                Intrinsics.checkNotNullParameter(timePeriod, "period");
                final AbstractInstant timeNow = new Instant();
                final Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                // now is this instant in the session's current time zone, so every period boundary
                // below follows that zone.
                final DateTime now = timeNow.toDateTime(SessionPreferences.getCurrentTimeZone());
                final AbstractInterval interval;
                switch (timePeriod) {
                    // Previous calendar week: from the week start of a moment one week ago up to
                    // the current week start.
                    case WEEK: {
                        final DateTime previous = now.minusWeeks(1);
                        interval = new Interval(DateTimeUtils.startOfWeek(previous), DateTimeUtils.startOfWeek(now));
                        break;
                    }
                    // Previous month: from the first day of last month at start of day up to the
                    // first day of this month at start of day. Example: on day 15 of a month at
                    // 10:00, the window covers the whole preceding month.
                    case MONTH: {
                        final DateTime previous = now.minusMonths(1);
                        interval = new Interval(previous.dayOfMonth().withMinimumValue().withTimeAtStartOfDay(), now.dayOfMonth().withMinimumValue().withTimeAtStartOfDay());
                        break;
                    }
                    // Going back three months lands in the previous quarter, whose start becomes
                    // the window start; the current quarter start is the end.
                    case QUARTER: {
                        final DateTime previous = now.minusMonths(3);
                        interval = new Interval(DateTimeUtils.startOfQuarter(previous), DateTimeUtils.startOfQuarter(now));
                        break;
                    }
                    case YEAR: {
                        // Subtracts one year through the chronology's year field, which gives the
                        // same moment a year earlier; the window runs from last year's start to
                        // this year's start.
                        final DateTime previous = now.withMillis(now.getChronology().years().subtract(now.getMillis(), 1));
                        interval = new Interval(DateTimeUtils.startOfYear(previous), DateTimeUtils.startOfYear(now));
                        break;
                    }
                    default:
                        // Any TimePeriod other than the four handled constants throws here.
                        throw new NoWhenBranchMatchedException();
                }

                final Uri contentUri = ProviderContract.BookingInsertUri.CONTENT_URI;
                final ArrayList list = new ArrayList<>();
                final QueryBuilder qb = new QueryBuilder(contentUri);

                // Together the two conditions form a half-open window, start inclusive and end
                // exclusive, so a change exactly at the current period start is not counted as
                // previous.
                qb.where("last_stage_change_at >= ?", new DateTime[]{interval.getStart()});

                qb.where("last_stage_change_at < ?", new DateTime[]{interval.getEnd()});

                // Restricts rows to the given stage ids; StageStatsLoader passes won stage ids
                // here.
                qb.whereIn("pipeline_stage_id", ids);

                final MappingFunction objectMappingFunction = CurrencyFormats.formatter;
                final QueryParams var12 = qb.build();
                final ImmutableList projection = ImmutableList.copyOf(list);
                final ResultFunction mapper = new ResultFunction(objectMappingFunction);
                return new CursorQueryLoader<>(context, var12, projection, mapper);
            }
        }

        // Passes the period's ordinal as loader id on previousLoader. The function is invoked
        // later with a Context, so the bounds are computed then, not at this call.
        return ((LoaderObservable) previousLoader.getValue()).observeLoader(period.ordinal(), true, new PeriodLoaderFactory());
    }

    @Override
    public final Observable<DealsValueSummary> fetchByIdsFiltered(final Collection<Long> ids, final TimePeriod period) {
        Intrinsics.checkNotNullParameter(period, "period");

        // Loads the stats since the start of the current period
        final class SinceLoaderFactory extends Lambda implements Function1 {
            SinceLoaderFactory() {
                super(1);
            }

            @Override
            public final Object invoke(final Object p1) {
                final Context context = (Context) p1;
                Intrinsics.checkNotNullParameter(context, "context");

                final Uri contentUri = ProviderContract.BookingInsertUri.CONTENT_URI;
                final ArrayList list = new ArrayList<>();
                final QueryBuilder qb = new QueryBuilder(contentUri);

                final EmptyStatsHolder constantsHolder = constants;
                final BaseDateTime start;
                final TimePeriod timePeriod = period;
                Intrinsics.checkNotNullParameter(timePeriod, "period");

                final AbstractInstant timeNow = new Instant();
                final Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                final DateTime now = timeNow.toDateTime(SessionPreferences.getCurrentTimeZone());
                // Start of the current week, month, quarter or year in the session zone.
                switch (timePeriod) {
                    case WEEK:
                        start = DateTimeUtils.startOfWeek(now);
                        break;
                    case MONTH:
                        start = now.dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
                        break;
                    case QUARTER:
                        start = DateTimeUtils.startOfQuarter(now);
                        break;
                    case YEAR:
                        start = DateTimeUtils.startOfYear(now);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // Only a lower bound, given in epoch milliseconds: rows changed at or after the
                // period start, with no upper limit on the change time.
                qb.where("last_stage_change_at >= ?", new Long[]{start.getMillis()});

                qb.whereIn("pipeline_stage_id", ids);

                final MappingFunction objectMappingFunction = CurrencyFormats.formatter;
                final QueryParams var12 = qb.build();
                final ImmutableList projection = ImmutableList.copyOf(list);
                final ResultFunction mapper = new ResultFunction(objectMappingFunction);
                return new CursorQueryLoader<>(context, var12, projection, mapper);
            }
        }

        // Same ordinal keying as fetchByIds, but on currentLoader.
        return ((LoaderObservable) currentLoader.getValue()).observeLoader(period.ordinal(), true, new SinceLoaderFactory());
    }
}

/*
 * Emits the account's time zone as an Observable. It watches a loader through the CachedFetcher,
 * takes the first result element and parses it, then replaces a null zone with the device default.
 * Repeated values are dropped on the way out.
 */
package app.shared;

import app.dashboard.PipelineFunction;

import com.selratia.base.CachedFetcher;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTimeZone;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class DefaultTimeZoneProvider implements TimeZoneProvider {
    /**
     * Its other field must hold an AccountTimezoneLoaderIdProvider and its extra field a
     * LoaderObservable, or observeTimeZone throws ClassCastException.
     */
    public final CachedFetcher context;

    public DefaultTimeZoneProvider(CachedFetcher cachedFetcher) {
        this.context = cachedFetcher;
    }

    @Override
    public final Observable<DateTimeZone> observeTimeZone() {
        CachedFetcher cachedFetcher = this.context;
        AccountTimezoneLoaderIdProvider loaderConfig = (AccountTimezoneLoaderIdProvider) cachedFetcher.other;
        AccountTimezoneQuery accountTimezoneQuery = new AccountTimezoneQuery(cachedFetcher);
        // Observes the loader for the configured id, then maps each result through firstElement
        // and then timezoneParser.
        Observable observable = ((LoaderObservable) cachedFetcher.extra).observeLoader(loaderConfig.loaderId, true, accountTimezoneQuery).map(new PipelineFunction(15, ListFirstOrTimezoneParser.firstElement)).map(new PipelineFunction(16, ListFirstOrTimezoneParser.timezoneParser));
        OperatorDistinctUntilChanged distinctUntilChanged = OperatorDistinctUntilChanged.instance();
        // Repeats are dropped both before and after the default mapping, so null and the default
        // zone don't emit twice: with UTC as default, null, null, UTC becomes null, UTC, then UTC,
        // UTC, then a single UTC.
        return observable.lift(distinctUntilChanged).map(new PipelineFunction(25, DefaultZoneMapper.INSTANCE)).lift(distinctUntilChanged);
    }

    /**
     * Maps null to DateTimeZone.getDefault(), read again at each emission, and passes other zones
     * through.
     */
    public static final class DefaultZoneMapper extends Lambda implements Function1 {
        public static final DefaultZoneMapper INSTANCE = new DefaultZoneMapper(1);

        public DefaultZoneMapper(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object obj) {
            DateTimeZone dateTimeZone = (DateTimeZone) obj;
            return dateTimeZone == null ? DateTimeZone.getDefault() : dateTimeZone;
        }
    }
}

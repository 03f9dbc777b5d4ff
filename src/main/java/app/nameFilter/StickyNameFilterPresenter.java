/*
 * Connects the name-filter view to filtering, analytics and saved state. The constructor reapplies
 * a filter restored from PresenterState. start subscribes to three streams: the relay's subject, a
 * long-debounced stream of non-blank text that reports searches, and a shorter-debounced stream
 * that records each raw value and then applies it through NameFilterHandler. All subscriptions go
 * into one CompositeSubscription that stop clears. Calling start twice without stop therefore adds
 * a second set of subscriptions.
 */
package app.nameFilter;

import analytics.Analytics;
import analytics.AnalyticsParams;

import app.callbacks.CallbackAction;
import app.callbacks.CallbackDispatcher;
import app.adapters.LambdaAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.ui.list.stickynamefilter.PresenterState;

import app.list.filters.NameFilterControllerImpl;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.error.AppUtils;

import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import rx.internal.operators.OperatorAsObservable;

import rx.Observable;
import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

import kotlin.text.StringsKt;

public final class StickyNameFilterPresenter implements NameFilterPresenter {

    public final NameFilterView view;
    public final NameFilterControllerImpl nameFilterRelay;
    public final NameFilterHandler nameFilterHandler;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Last text seen from the view, or null until a value is restored or typed.
     */
    public String nameFilter;
    public final RxSchedulers schedulers;
    public final Analytics analytics;

    public StickyNameFilterPresenter(NameFilterView view,
                                     NameFilterControllerImpl nameFilterRelay,
                                     NameFilterHandler nameFilterHandler,
                                     RxSchedulers schedulers,
                                     Analytics analytics,
                                     PresenterState state
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(nameFilterRelay, "nameFilterRelay");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.view = view;
        this.nameFilterRelay = nameFilterRelay;
        this.nameFilterHandler = nameFilterHandler;
        this.schedulers = schedulers;
        this.analytics = analytics;
        // A restored filter is applied at construction, before start, so the list is filtered
        // right away. A null state or null text leaves the registry untouched.
        this.nameFilter = state != null ? state.getNameFilter() : null;
        if (nameFilter != null) {
            nameFilterHandler.apply(nameFilter);
        }
    }

    @Override
    public void stop() {
        // clear unsubscribes all current subscriptions but keeps the composite usable, so start
        // can subscribe again after stop.
        subscriptions.clear();
    }

    @Override
    public void start() {
        final class ClearOnRelayEvent extends Lambda implements Function1 {
            ClearOnRelayEvent() {
                super(1);
            }

            @Override
            public final Object invoke(Object unit) {
                // Every relay event calls onDestroyView on the view, whatever its value.
                view.onDestroyView();
                return Unit.INSTANCE;
            }
        }
        Subscription stopOnResult = nameFilterRelay.subject
                .lift(OperatorAsObservable.instance())
                .subscribe(new CallbackAction(4, new ClearOnRelayEvent()));
        RxUtils.addSubscription(subscriptions, stopOnResult);

        // The view stream is subscribed separately here and again below. This chain filters out
        // blank text for analytics only.
        Observable<String> nonBlankChanges = view.nameFilterChanges()
                .filter(new LambdaAdapter(5, NonBlankPredicate.INSTANCE));
        final class TrackSearch extends Lambda implements Function1 {
            TrackSearch() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                String nameFilter = (String) o;
                Intrinsics.checkNotNull(nameFilter);
                AnalyticsParams params = AppUtils.createMapHolder();
                AppUtils.putValue(params, "search_term", nameFilter);
                analytics.dispatch(new AnalyticsEvent("list_searched", params), null);
                return Unit.INSTANCE;
            }
        }
        // Debounced on the main scheduler with 1000, against 300 for the filtering stream, so a
        // search is reported after a longer pause than the list update needs.
        Subscription searchAnalyticsSubscription = ObservableExtensionsKt.debounce(nonBlankChanges, schedulers.getMainScheduler(), 1000L)
                .subscribe(new CallbackAction(6, new TrackSearch()));
        RxUtils.addSubscription(subscriptions, searchAnalyticsSubscription);

        final class RememberNameFilter extends Lambda implements Function1 {
            RememberNameFilter() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                StickyNameFilterPresenter.this.nameFilter = (String) o;
                return Unit.INSTANCE;
            }
        }
        final class ApplyNameFilter extends Lambda implements Function1 {
            ApplyNameFilter() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                String nameFilter = (String) o;
                Intrinsics.checkNotNull(nameFilter);
                // Blank text is applied too, which makes NameFilterHandler remove the name filter.
                nameFilterHandler.apply(nameFilter);
                return Unit.INSTANCE;
            }
        }
        // doOnNext runs for every value before debouncing, while apply sees only the value left
        // after the pause. For example, typing "ab" quickly records "a" and then "ab" but applies
        // only "ab".
        Subscription filterByNameSubscription = ObservableExtensionsKt.debounce(
                        view.nameFilterChanges().doOnNext(new CallbackAction(7, new RememberNameFilter())),
                        schedulers.getMainScheduler(), 300L)
                .subscribe(new CallbackAction(8, new ApplyNameFilter()));
        RxUtils.addSubscription(subscriptions, filterByNameSubscription);
    }

    public static final class NonBlankPredicate extends Lambda implements Function1 {
        /**
         * Shared stateless instance. It returns true for text containing any non-whitespace
         * character.
         */
        public static final NonBlankPredicate INSTANCE = new NonBlankPredicate(1);

        public NonBlankPredicate(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            String filterText = (String) o;
            Intrinsics.checkNotNull(filterText);
            return !StringsKt.isBlank(filterText);
        }
    }

    @Override
    public PresenterState getState() {
        // Snapshot of the last recorded text, which may be null and may not have been applied yet.
        return new PresenterState(nameFilter);
    }

}

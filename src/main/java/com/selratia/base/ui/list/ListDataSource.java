/*
 * Produces the stream of list states for one ListSpec and keeps the latest state in cachedResult.
 * Tweaked filter specs move to the background scheduler and are deduplicated. Each distinct spec
 * then starts a fresh QuadeNexHandler chain, which ends by saving its state through
 * ListResultSaver.
 */
package com.selratia.base.ui.list;

import app.dataset.VisibleRange;
import app.dispatch2.DispatchingCallable;
import app.list.filters.DelegatingFunction;
import app.list.filters.ApplyTweaksFunction;
import app.list.filters.FilterPipeline;
import app.list.filters.ListItemsSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reactive.RxSchedulers;
import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;
import app.deals.stages.ServiceAdapter;
import app.almetec.QuadeNex;

/**
 * Source of list states: each filter spec, after tweaks, loads cards and runs them through the
 * steps in QuadeNexHandler.
 */
public final class ListDataSource implements ListItemsSource {

    /**
     * Written on the background pipeline for every emitted state; volatile makes each write
     * visible to threads that read it later.
     */
    public volatile ListState cachedResult;

    public final ListSpec listSpec;
    public final RxSchedulers schedulers;
    public final ServiceAdapter permissions;

    public ListDataSource(final ListSpec listSpec, final RxSchedulers schedulers, final ServiceAdapter permissions) {
        Intrinsics.checkNotNullParameter(listSpec, "listSpec");
        this.listSpec = listSpec;
        this.schedulers = schedulers;
        this.permissions = permissions;
    }

    @Override
    public Observable<ListState> observeItems() {
        final Observable filterSpecs = listSpec.cardsSpec.filterSpecStream.getFilterSpecs();
        final ApplyTweaksFunction applyTweaks = new ApplyTweaksFunction(listSpec.cardsSpec);

        final Observable tweakedSpecs = filterSpecs.map(new DelegatingFunction(3, applyTweaks));

        // Consecutive equal specs are dropped after the thread switch, so an unchanged filter does
        // not trigger a reload.
        final Observable<QuadeNex> cards = tweakedSpecs.observeOn(schedulers.getBackgroundScheduler(), rx.internal.util.RxRingBuffer.SIZE).lift(OperatorDistinctUntilChanged.instance());
        final Function1<QuadeNex, Observable<ListState>> handler = new QuadeNexHandler(listSpec, this);
        // switchMap unsubscribes from the previous spec's load when a new spec arrives, so only
        // the newest filter produces states.
        final Observable listData = cards.switchMap(handler::invoke);

        // concat emits the callable's value first and subscribes to the live data only after the
        // callable's observable completes.
        return Observable.concat(Observable.fromCallable(new DispatchingCallable(7, this)), listData);
    }

    public static final class QuadeNexHandler extends Lambda<Observable<ListState>> implements Function1<QuadeNex, Observable<ListState>> {

        public final ListSpec listSpec;
        public final ListDataSource dataSource;

        public QuadeNexHandler(final ListSpec listSpec, final ListDataSource dataSource) {
            super(1);
            this.listSpec = listSpec;
            this.dataSource = dataSource;
        }

        @Override
        public Observable<ListState> invoke(final QuadeNex quadeNex) {
            Intrinsics.checkNotNull(quadeNex);
            return this.listSpec
                    .quadeNexFetcher
                    .load(quadeNex, rx.internal.util.ScalarSynchronousObservable.create(VisibleRange.NoRange.EMPTY))
                    .map(new LoadedCardsMapper(listSpec, quadeNex)::invoke)
                    .map(new SectioningApplier(listSpec, quadeNex)::invoke)
                    .switchMap(new ListItemsProcessor(this.dataSource)::invoke)
                    .map(new DelegatingFunction(0, new ListResultMapper(this.dataSource, quadeNex, listSpec)))
                    .doOnNext(new DelegatingFunction(1, new ListResultSaver(this.dataSource))::callAction);
        }
    }
}

/*
 * Turns the stored sequences and the observed enrollments into the picker's screen state, and
 * routes the user's actions. The pipeline built in the constructor reloads on every change to the
 * sequences content, combines the mapped list with enrollments, and folds filter and click actions
 * over each new list. It then maps the result to sorted, filtered view state and publishes it
 * through stateSubject after an initial Loading. actionSubject also feeds two side subscriptions,
 * one for changed filter text and one for clicked sequences. Every subscription is held in
 * disposables and ends in onCleared.
 */
package com.selratia.base.engage.sequencepicker;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.engage.sequencepicker.DispatchingCallback;
import com.selratia.base.engage.StepRepository;
import com.selratia.base.engage.StepsFetchMapper;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.engage.fetcher.SequenceFetcherArgs;
import com.selratia.base.provider.ProviderContract;
import app.engage.DispatchingFunction;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.agenda2.LambdaDispatcher;
import app.adapters.FunctionAdapter;
import app.engage.sequencepicker.SequencePickerEventConsumer;
import app.engage.sequencepicker.SequencePickerState;
import app.reactive.ObservableExtensionsKt;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SequencePickerViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The BehaviorProcessor keeps the latest state, so an activity that subscribes in onStart
     * receives it at once.
     */
    public final BehaviorProcessor<SequencePickerViewState> stateSubject = BehaviorProcessor.create();
    /**
     * Actions are folded only inside switchMap, which subscribes once a list has arrived. An
     * action sent before the first list reaches the side subscriptions but not the state.
     */
    public final PublishProcessor<SequencePickerViewAction> actionSubject = PublishProcessor.create();
    /**
     * Not replayed, so only a current subscriber sees an event.
     */
    public final PublishProcessor<SequencePickerNavigation> eventSubject = PublishProcessor.create();

    public SequencePickerViewModel(SequenceSorter sequenceSorter, SequencePickerDependencies sequencePickerDependencies, DataSourceProvider rxSchedulers) {
        StepRepository sequenceRepository = sequencePickerDependencies.sequenceRepository;
        SequenceFetcherArgs fetcher = sequenceRepository.stepFetcher;
        Uri[] uris = new Uri[1];
        Intrinsics.checkNotNullExpressionValue(uris[0] = ProviderContract.Sequences.CONTENT_URI, "CONTENT_URI");
        // Emits once at start and again on every change of the sequences content.
        Flowable changes = fetcher.sequences.observeUris(uris, false).startWith(Unit.INSTANCE);
        // Change signals are moved to the fetcher's secondary scheduler before fetching.
        Scheduler scheduler = fetcher.templates.getSecondary();
        int bufferSize = Flowable.bufferSize();
        Flowable observedChanges = changes.observeOn(scheduler, false, bufferSize);
        LambdaDispatcher fetchLambda = new LambdaDispatcher(12, fetcher);
        // Each change signal is mapped to a fetch, and then, through the repository's mapper, to a
        // sequence list.
        Flowable fetched = observedChanges.map(new LambdaAdapter(14, fetchLambda));
        StepsFetchMapper mapper = new StepsFetchMapper(sequenceRepository, 0);
        Flowable sequences = fetched.map(new com.selratia.base.engage.LambdaAdapter(mapper, 15));
        Function identity = Functions.identity();
        BiPredicate equality;
        // combineLatest emits only after both the sequence list and the enrollments have emitted
        // once, then again on each new value from either. An unchanged sequence list is dropped
        // before the combine.
        Flowable combined = Flowable.combineLatest(new FlowableDistinctUntilChanged<>(sequences, identity, equality = ObjectHelper.equalsPredicate()), sequencePickerDependencies.enrollmentRepository.observeEnrollments(sequencePickerDependencies.store), new DispatchingFunction(26, sequencePickerDependencies));
        // A combined list equal element by element to the previous one is dropped, so the fold
        // below is not restarted and the current filter state is not lost.
        FlowableDistinctUntilChanged distinctCombined = new FlowableDistinctUntilChanged<>(combined, identity, equality);
        Flowable distinctTwice = new FlowableDistinctUntilChanged<>(distinctCombined, identity, equality);
        SwitchMapViewActions actionsCallback = new SwitchMapViewActions(this.actionSubject);
        // switchMap abandons the fold for the previous list when a new one arrives, so actions
        // apply only to the latest list, starting again with no filter.
        Flowable switched = distinctTwice.switchMap(new DispatchingCallback(2, actionsCallback));
        Intrinsics.checkNotNullExpressionValue(switched, "switchMapViewActions(...)");
        // Mapping to view state runs on the primary scheduler.
        Flowable computed = ObservableExtensionsKt.shareLatest(switched).observeOn(rxSchedulers.getPrimary(), false, bufferSize);
        StateMapper stateMapper = new StateMapper(sequenceSorter);
        Flowable states = computed.map(new FunctionAdapter(0, stateMapper));
        // Loading is added after the deduplication, so it is always the first emission, before any
        // list has been fetched.
        Flowable stateUpdates = new FlowableDistinctUntilChanged<>(states, identity, equality).startWith(SequencePickerViewState.Loading.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(stateUpdates, "startWith(...)");
        // Subscribed in the constructor, so loading starts as soon as the view model exists,
        // whether or not a screen is started.
        RxUtils.addDisposable(this.disposables, ObservableExtensionsKt.subscribeTo(stateUpdates, new SequencePickerEventConsumer(this, 0)));
        // Keeps only filter actions; ToFilterChanged then only casts them.
        Flowable filterChanges = this.actionSubject.filter(IsFilterChanged.INSTANCE).map(ToFilterChanged.INSTANCE);
        DispatchingCallback sameFilter = new DispatchingCallback(1, SameFilterComparator.INSTANCE);
        // Lets a filter action through only when its text differs from the previous one. For
        // example, the inputs a, ab, ab give two emissions, a and ab.
        RxUtils.addDisposable(this.disposables, ObservableExtensionsKt.subscribeTo(new FlowableDistinctUntilChanged<>(filterChanges, identity, sameFilter), new SequencePickerEventConsumer(this, 1)));
        // Clicks are not deduplicated, so two taps on the same row give two emissions.
        RxUtils.addDisposable(this.disposables, ObservableExtensionsKt.subscribeTo(this.actionSubject.filter(IsSequenceClicked.INSTANCE).map(ToSequenceClicked.INSTANCE), new SequencePickerEventConsumer(this, 2)));
    }

    @Override
    public final void onCleared() {
        // Disposes every subscription built in the constructor; nothing here restarts them.
        this.disposables.clear();
    }

    /**
     * Folds the user's actions over each new list of sequences: the state starts from the list,
     * with no filter, and every action is applied to it by the picker's reducer.
     */
    public static final class SwitchMapViewActions extends Lambda implements Function1 {
        public final PublishProcessor<SequencePickerViewAction> actions;

        public SwitchMapViewActions(PublishProcessor<SequencePickerViewAction> actions) {
            super(1);
            this.actions = actions;
        }

        @Override
        public final Object invoke(Object sequences) {
            // The scan is seeded with the list and a null filter and emits that seed first, so the
            // unfiltered list appears before any action is applied.
            return this.actions.scan(new SequencePickerState((List) sequences, null), new DispatchingCallback(0, SequencePickerReducer.instance));
        }
    }

    // Builds the list state: not active sequences first, then a divider and the finished ones, each sorted by name.
    public static final class StateMapper extends Lambda implements Function1 {
        public final SequenceSorter sorter;

        public StateMapper(SequenceSorter sequenceSorter) {
            super(1);
            sorter = sequenceSorter;
        }

        @Override
        public final Object invoke(Object o) {
            SequencePickerState result = (SequencePickerState) o;
            Intrinsics.checkNotNullParameter(result, "it");
            SequenceSorter sequenceSorter = sorter;
            List sequences = result.sequences;
            SequencePickerViewState state;
            // An empty list gives Empty whatever the filter is. A non-empty list that the filter
            // empties still gives Loaded with an empty list.
            if (sequences.isEmpty()) {
                state = SequencePickerViewState.Empty.INSTANCE;
            } else {
                ArrayList list = new ArrayList<>();
                String filter = result.filter;
                // Matching ignores case and looks for a substring of the name: the filter INT
                // keeps Intro and Print but drops Outro.
                if (filter != null) {
                    Iterable iterable = (Iterable) sequences;
                    ArrayList filtered = new ArrayList<>();
                    for (Object element : iterable) {
                        SequenceItem item = (SequenceItem) element;
                        boolean matches;
                        if (item instanceof SequenceItem.NotActiveSequence) {
                            matches = StringsKt.contains(((SequenceItem.NotActiveSequence) item).name, filter, true);
                        } else {
                            if (!(item instanceof SequenceItem.FinishedSequence)) {
                                // A divider in the input is rejected, because dividers are added
                                // only further below.
                                if (Intrinsics.areEqual(item, SequenceItem.Divider.INSTANCE)) {
                                    String message = "Unexpected item: " + sequences;
                                    throw new IllegalStateException(message);
                                }
                                throw new NoWhenBranchMatchedException();
                            }
                            matches = StringsKt.contains(((SequenceItem.FinishedSequence) item).name, filter, true);
                        }
                        if (matches) {
                            filtered.add(element);
                        }
                    }
                    sequences = filtered;
                }
                Iterable iterable = (Iterable) sequences;
                // Only not active and finished items reach the output; each group is collected
                // from the filtered list.
                ArrayList notActive = new ArrayList<>();
                for (Object element : iterable) {
                    if (element instanceof SequenceItem.NotActiveSequence) {
                        notActive.add(element);
                    }
                }
                SequenceSorter.NameSorter nameSorter = sequenceSorter.nameSorter;
                // sortedWith returns a new list and sorts stably, so items with equal names keep
                // their input order.
                List sortedNotActive = CollectionsKt.sortedWith(notActive, nameSorter);
                ArrayList finished = new ArrayList<>();
                for (Object element : iterable) {
                    if (element instanceof SequenceItem.FinishedSequence) {
                        finished.add(element);
                    }
                }
                List sortedFinished = CollectionsKt.sortedWith(finished, nameSorter);
                list.addAll((Collection) sortedNotActive);
                Collection collection = (Collection) sortedFinished;
                // The divider appears only when at least one finished sequence survives the
                // filter. For example, two not active items and no finished ones give two rows and
                // no divider.
                if (!collection.isEmpty()) {
                    list.add(SequenceItem.Divider.INSTANCE);
                }
                list.addAll(collection);
                // Loaded carries the filter that was used, which is null when the user has not
                // filtered.
                state = new SequencePickerViewState.Loaded(filter, list);
            }
            return state;
        }
    }

    public static final class SameFilterComparator extends Lambda implements Function2 {
        public static final SameFilterComparator INSTANCE = new SameFilterComparator(2);

        @Override
        public final Object invoke(Object o, Object o1) {
            SequencePickerViewAction.FilterChanged previous = (SequencePickerViewAction.FilterChanged) o;
            SequencePickerViewAction.FilterChanged current = (SequencePickerViewAction.FilterChanged) o1;
            Intrinsics.checkNotNullParameter(previous, "previous");
            Intrinsics.checkNotNullParameter(current, "current");
            // Null texts compare equal to each other, so a repeated null filter is dropped as
            // well.
            return Intrinsics.areEqual(previous.value, current.value);
        }

        public SameFilterComparator(int i) {
            super(i);
        }
    }

    public static final class IsFilterChanged<T> implements Predicate {
        public static final IsFilterChanged INSTANCE = new IsFilterChanged<>();

        @Override
        public final boolean test(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it instanceof SequencePickerViewAction.FilterChanged;
        }
    }

    public static final class ToFilterChanged<T, R> implements Function {
        public static final ToFilterChanged INSTANCE = new ToFilterChanged<>();

        @Override
        public final R apply(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // An unchecked cast; the preceding filter guarantees the type.
            return (R) it;
        }
    }

    public static final class IsSequenceClicked<T> implements Predicate {
        public static final IsSequenceClicked INSTANCE = new IsSequenceClicked<>();

        @Override
        public final boolean test(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it instanceof SequencePickerViewAction.SequenceClicked;
        }
    }

    public static final class ToSequenceClicked<T, R> implements Function {
        public static final ToSequenceClicked INSTANCE = new ToSequenceClicked<>();

        @Override
        public final R apply(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // An unchecked cast; IsSequenceClicked has already let through only click actions.
            return (R) it;
        }
    }
}

/*
 * Drives a single-filter screen for a working list by wiring reactive streams between a filter
 * view, a filter interactor and many handler callbacks. start listens to the interactor's
 * working-list states on the UI executor. A Loading state refreshes the filter setup. An Available
 * state builds pipelines that merge mapped parts, per-part inputs and view input into one shared
 * user-input stream, then route it to display handlers, apply-button clicks and refresh requests.
 * Which apply and confirm pipelines are built depends on the feature checker and on next-task
 * attributes. The parts list sits in a BehaviorSubject so getState can capture it with the
 * tracking flag, and stop clears the composite holding the working-list subscription.
 */
package filter.ui;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import app.filter3.FilterDefinition;
import app.filter3.FilterIconProvider;
import app.filter3.FilterIdentifiersKt;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import app.filters.FilterableModel;
import app.filtering3.SortingPreviewState;
import app.lambdas.DispatchLambda;
import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;
import app.reactive.ObservableExtensionsKt.Func1Adapter;
import app.reactive.RxUtils;
import app.reactive.SubscriptionAdder;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterValueTransformer;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.NextTask;
import com.selratia.base.telderen.NextTaskContent;
import com.selratia.base.telderen.NextTaskDueDate;
import com.selratia.base.ui.filtering2.single_filter_ui.view.ScreenStateView;
import filtering.ui.ActionButtonListener;
import filtering.ui.FilterChangeListener;
import filtering.ui.FilterListPresenter;
import filtering.ui.FilterPresenter;
import filtering.ui.FilterRefreshable;
import filtering.ui.PresenterState;
import filtering.ui.PresenterStateStore;
import filtering.ui.SingleFilterView;
import lead.conversion.api.ForwardingCallback;
import rx.internal.operators.OperatorAsObservable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Every collaborator is injected through the constructor and kept in a public final field, and the
 * reactive state lives in the four BehaviorSubjects declared last.
 */
public final class SingleFilterUiPresenter implements FilterPresenter {
    public final ActionButtonListener filterAnalytics;
    public final DefinitionsValidator featureChecker;
    public final FilterChangeListener filterCoordinator;
    public final TabTitleFormatter filterTypesProvider;
    public final FilterValueTransformer filterUiPartsProvider;
    public final FilterListPresenter interactor;
    public final ActionButtonLabeler lifecycle;
    public final FilterSummaryProvider uiPartsProvider;
    public final SingleFilterView view;
    public final ScreenStateView quickFilterUi;
    public final RxSchedulers schedulers;
    public final EventTransformer state;
    public final PresenterState stateMapper;
    public final PresenterStateStore stateUpdater;
    public final rx.subscriptions.CompositeSubscription subscriptions;
    public final FilterIconProvider filterIconProvider;
    public final ResultsFilter sharedFilterData;
    public final FilterRefreshable filterSetup;
    /**
     * Holds the current list of filter UI parts. It has no initial value, which is why getState
     * must handle a null value, and start reads it as the shared parts stream.
     */
    public final rx.subjects.BehaviorSubject<List<FilterUiPart>> isLoading;
    /**
     * Seeded with an empty map, so a subscriber always receives a map at once and never has to
     * wait for a first emission.
     */
    public final rx.subjects.BehaviorSubject<Map<SingleFilterUiPartIdentifier, FilterDefinition>> partsById;
    public final rx.subjects.BehaviorSubject<SingleFilterUiPartIdentifier> viewState;
    /**
     * Boolean flag that start combines with the filter values after removing repeated values. It
     * is seeded with FALSE, so the combined stream can emit as soon as the first filter values
     * arrive.
     */
    public final rx.subjects.BehaviorSubject<Boolean> workingList;

    /**
     * Only the view is checked for null. Constructing the presenter reports the screen entry to
     * the action button listener right away, so each new instance reports once even if start is
     * never called.
     */
    public SingleFilterUiPresenter(FilterListPresenter filterListPresenter, SingleFilterView view, FilterRefreshable filterSetup, PresenterState presenterState2, PresenterStateStore presenterStateStore, FilterSummaryProvider uiPartsProvider, TabTitleFormatter filterTypesProvider, ActionButtonLabeler shareableFilterData, DefinitionsValidator featureChecker, ResultsFilter sharedFilterData, FilterValueTransformer filterUiPartsProvider, ActionButtonListener actionButtonListener, FilterChangeListener filterChangeListener, FilterIconProvider filterIconProvider, ScreenStateView screenStateView, RxSchedulers appSchedulers2, EventTransformer eventTransformer) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.interactor = filterListPresenter;
        this.view = view;
        this.filterSetup = filterSetup;
        this.stateMapper = presenterState2;
        this.stateUpdater = presenterStateStore;
        this.uiPartsProvider = uiPartsProvider;
        this.filterTypesProvider = filterTypesProvider;
        this.lifecycle = shareableFilterData;
        this.featureChecker = featureChecker;
        this.sharedFilterData = sharedFilterData;
        this.filterUiPartsProvider = filterUiPartsProvider;
        this.filterAnalytics = actionButtonListener;
        this.filterCoordinator = filterChangeListener;
        this.filterIconProvider = filterIconProvider;
        this.quickFilterUi = screenStateView;
        this.schedulers = appSchedulers2;
        this.state = eventTransformer;
        // One composite that stop clears. Clearing it unsubscribes its members but leaves it
        // usable, so start may be called again afterwards.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.isLoading = rx.subjects.BehaviorSubject.create();
        // partsById starts from EmptyMap.INSTANCE rather than empty.
        this.partsById = rx.subjects.BehaviorSubject.create(MapsKt.emptyMap());
        this.viewState = rx.subjects.BehaviorSubject.create();
        this.workingList = rx.subjects.BehaviorSubject.create(Boolean.FALSE);
        this.filterAnalytics.onScreenEntered();
    }

    /**
     * Builds a snapshot that a later presenter can be rebuilt from. It pairs the parts list with
     * the permissionsRequestProcessed flag, so event tracking is not subscribed a second time
     * after a rebuild.
     */
    @Override
    public final PresenterState getState() {
        // A presenter with no parts yet saves EmptyList.INSTANCE in place of null. The parts list is copied
        // into an ArrayList before it is stored in the state.
        List list = this.isLoading.getValue();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        return new PresenterState(this.stateUpdater.copyToArrayList(list), this.stateMapper.permissionsRequestProcessed);
    }

    /**
     * Subscribes to the interactor's working-list states and rebuilds the filter pipelines for
     * each state. Only the outer subscription goes into the presenter's composite, and the inner
     * pipelines are handed to the adder passed with each emission.
     */
    @Override
    public final void start() {
        // This handles each working-list state emission. It receives the scoped subscription adder
        // for that emission and always returns Unit.INSTANCE.
        final class WorkingListStateHandler extends Lambda implements Function2 {
            WorkingListStateHandler() {
                super(2);
            }

            @Override
            public final Object invoke(Object workingListState, Object subscription) {
                // The casts rely on subscribeWithCancel always passing a SortingPreviewState and a
                // SubscriptionAdder, and a wrong type fails here with ClassCastException.
                SortingPreviewState workingListState2 = (SortingPreviewState) workingListState;
                SubscriptionAdder subscription2 = (SubscriptionAdder) subscription;

                Intrinsics.checkNotNullParameter(workingListState2, "workingListState");
                Intrinsics.checkNotNullParameter(subscription2, "subscription");

                // Loading only asks the filter setup to refresh and subscribes nothing.
                if (workingListState2.equals(SortingPreviewState.Loading.INSTANCE)) {
                    filterSetup.refresh();
                } else if (workingListState2 instanceof SortingPreviewState.Available) {
                    // Every pipeline built below captures this working list, so apply and confirm
                    // actions act on the list from this emission.
                    SortingPreviewState.Available availableState = (SortingPreviewState.Available) workingListState2;
                    WorkingList currentWorkingList = availableState.workingList;
                    rx.Observable filterValues = interactor.observeFilterValues(currentWorkingList);
                    OperatorAsObservable<Object> asObservable = OperatorAsObservable.instance();
                    // The Boolean subject is exposed as a plain observable and stripped of repeats
                    // before it is combined. Without that, re-emitting the same flag would push
                    // the same filter values through the filter and map steps again.
                    rx.Observable loadingFlags = workingList.lift(asObservable);
                    OperatorDistinctUntilChanged distinct = OperatorDistinctUntilChanged.instance();
                    // combineLatest emits only after both the filter values and the flag have
                    // emitted once, and the seeded FALSE flag meets that condition straight away.
                    // The result is then filtered and mapped before it reaches handler 2 and
                    // subscriber 3.
                    rx.Observable loadedValues = rx.Observable.combineLatest(filterValues, loadingFlags.lift(distinct),
                                    new ForwardingCallback(14, FilterItemAnimator.COMBINE_VALUES_WITH_LOADING))
                            .filter(new RxFunctionAdapter(AppointmentStateListener.FILTER_LOADED_VALUES, 19)::map)
                            .map(new RxFunctionAdapter(AppointmentStateListener.MAP_LOADED_VALUES, 20)::map);
                    FilterUiActionHandler valuesMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 2);
                    subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                            loadedValues.map(new RxFunctionAdapter(valuesMapper, 21)::map),
                            new FilterUiActionHandler(SingleFilterUiPresenter.this, 3)));

                    // The parts subject is shared because mappedParts, partInputStreams,
                    // partStates and, depending on the branch taken, the definition mapping all
                    // subscribe to it.
                    rx.Observable parts = ObservableExtensionsKt.shareLatest(isLoading.lift(asObservable));
                    FilterUiActionHandler partsMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 8);
                    rx.Observable mappedParts = parts.map(new RxFunctionAdapter(partsMapper, 22)::map);
                    // switchMap drops the input streams of the previous parts list whenever a new
                    // list arrives, so input from parts that were replaced is never mapped.
                    rx.Observable partInputStreams = parts.switchMap(new RxFunctionAdapter(AppointmentStateListener.SWITCH_TO_PART_INPUTS, 23)::map);
                    FilterUiActionHandler partInputMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 9);
                    rx.Observable partInputs = partInputStreams.map(new ForwardingCallback(15, partInputMapper)::map);
                    SingleFilterView filterView = view;
                    rx.Observable viewInputs = filterView.observeUserInput();
                    FilterUiActionHandler viewInputMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 10);
                    // User input from three sources is merged: mapped parts, input from the
                    // current parts, and the view's own input. Consecutive equal results are
                    // removed and the stream is shared, because it feeds the handlers on both
                    // sides of the feature-supported branch.
                    rx.Observable userInputs = ObservableExtensionsKt.shareLatest(
                            rx.Observable.merge(mappedParts, partInputs, viewInputs.map(new ForwardingCallback(16, viewInputMapper)::map)).lift(distinct));
                    // first() means handler 4 reacts only to the first user input of this emission
                    // and then completes.
                    subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(userInputs.first(), new FilterUiActionHandler(SingleFilterUiPresenter.this, 4)));

                    // Events flow only after the view has reported its models initialized at least
                    // once, since combineLatest waits for both sources. Null results of the
                    // mapping are dropped before subscriber 6.
                    rx.Observable inputEvents = rx.Observable.combineLatest(userInputs, filterView.observeModelsInitialized(),
                            new ForwardingCallback(17, FilterItemAnimator.COMBINE_INPUT_WITH_VIEW_EVENT)).asObservable();
                    FilterUiActionHandler eventMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 5);
                    subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                            ObservableExtensionsKt.filterNotNull(inputEvents.map(new ForwardingCallback(18, eventMapper)::map)),
                            new FilterUiActionHandler(SingleFilterUiPresenter.this, 6)));
                    // Every distinct user input also reaches handler 0 directly, with no waiting
                    // on the view.
                    subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(userInputs, new FilterUiActionHandler(SingleFilterUiPresenter.this, 0)));

                    // Shared because the rest of start may subscribe to partStates several times.
                    // switchMap keeps only the state streams of the latest parts list.
                    rx.Observable partStates = ObservableExtensionsKt.shareLatest(
                            parts.switchMap(new ForwardingCallback(25, AppointmentStateListener.SWITCH_TO_PART_STATES)::map));
                    // Each new user input swaps in its own state stream, and the previous one is
                    // unsubscribed by switchMap.
                    rx.Observable inputStates = ObservableExtensionsKt.shareLatest(
                            userInputs.switchMap(new RxFunctionAdapter(ObserveStateMapper.INSTANCE, 6)::map));
                    FilterUiActionHandler stateEventMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 7);
                    // Shared so the one-shot tracking below and the event pipelines in the default
                    // branch reuse one mapping of user input.
                    rx.Observable stateEvents = ObservableExtensionsKt.shareLatest(userInputs.map(new RxFunctionAdapter(stateEventMapper, 17)::map));

                    // the event tracking is subscribed only once per presenter state
                    PresenterState presenterState = stateMapper;
                    // Event tracking is subscribed only while permissionsRequestProcessed is
                    // false, and the flag is set right after. A later Available emission therefore
                    // never tracks twice, and because getState passes the flag into
                    // PresenterState, a presenter rebuilt from that state keeps the same
                    // guarantee.
                    if (!presenterState.permissionsRequestProcessed) {
                        subscription2.addSubscription(state.transform(stateEvents));
                        presenterState.permissionsRequestProcessed = true;
                    }

                    // The part-state callback is given the shared parts stream, so each part-state
                    // emission is mapped together with the current parts before it reaches handler
                    // 1.
                    PartStateStreams partsCallback = new PartStateStreams(parts, 3);
                    subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                            partStates.switchMap(new RxFunctionAdapter(partsCallback, 18)::map),
                            new FilterUiActionHandler(SingleFilterUiPresenter.this, 1)));

                    // Both branches read the definitions from the interactor again. The check
                    // decides between the generic pipeline set below and the next-task or default
                    // sets in the else branch.
                    boolean supported = featureChecker.isSupported(interactor.getFilterDefinitions());
                    if (supported) {
                        List<FilterDefinition> definitions = interactor.getFilterDefinitions();

                        // Input states are kept only when their mode is not a no-op. Each kept
                        // state is reduced to its filter part and then mapped, and repeated
                        // results are removed before handler 11.
                        subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                inputStates.filter(new RxFunctionAdapter(ModeNotNoOpPredicate.INSTANCE, 8)::map)
                                        .map(new RxFunctionAdapter(FilterPartOrThrow.INSTANCE, 9)::map)
                                        .map(new RxFunctionAdapter(AppointmentStateListener.MAP_INPUT_STATE, 10)::map)
                                        .lift(distinct),
                                new FilterUiActionHandler(SingleFilterUiPresenter.this, 11)));

                        // The title for the current definitions is requested once per Available
                        // emission.
                        subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(uiPartsProvider.getTitle(definitions),
                                new FilterUiActionHandler(SingleFilterUiPresenter.this, 12)));

                        FilterUiActionHandler partStateMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 13);
                        subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                partStates.map(new RxFunctionAdapter(partStateMapper, 11)::map),
                                new FilterUiActionHandler(SingleFilterUiPresenter.this, 14)));

                        // The clicks are shared because two subscriptions below read them: one
                        // pairs them with user input, and the other filters them before applying.
                        rx.Observable applyClicks = ObservableExtensionsKt.shareLatest(filterView.observeActionButtonClicks());
                        subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                ObservableExtensionsKt.zipLatest(applyClicks, userInputs, FilterItemAnimator.COMBINE_APPLY_WITH_INPUT),
                                new FilterUiActionHandler(SingleFilterUiPresenter.this, 15)));

                        // Maps each parts list against the captured definitions. The result is
                        // shared because refresh requests read it.
                        EngageMappingFunction definitionsMapper = new EngageMappingFunction(7, definitions);
                        rx.Observable mappedDefinitions = ObservableExtensionsKt.shareLatest(
                                parts.map(new RxFunctionAdapter(definitionsMapper, 12)::map));

                        FindFilterDefinition definitionFinder = new FindFilterDefinition(definitions,
                                SingleFilterUiPresenter.this, 0);
                        rx.Observable selectedDefinitions = userInputs.map(new RxFunctionAdapter(definitionFinder, 13)::map);

                        // Only clicks that pass the filter are paired with the most recent
                        // selected definition. Each pair is handed to the apply action in mode 0.
                        rx.Observable applyWithSelection = ObservableExtensionsKt.zipLatest(
                                applyClicks.filter(new RxFunctionAdapter(AppointmentStateListener.FILTER_APPLY_CLICKS, 14)::map),
                                selectedDefinitions, FilterItemAnimator.COMBINE_APPLY_WITH_SELECTION);
                        ApplyFilterAction applyAction = new ApplyFilterAction(SingleFilterUiPresenter.this, currentWorkingList, 0);
                        subscription2.addSubscription(applyWithSelection.subscribe(new RxFunctionAdapter(applyAction, 15)::call));

                        // Refresh requests are paired with the latest mapped definitions and
                        // handled on the background scheduler with a standard ring-buffer size.
                        // Mode 1 then confirms on the captured working list off the UI thread.
                        rx.Observable confirmWithDefinitions = ObservableExtensionsKt.zipLatest(filterView.observeRefreshRequests(), mappedDefinitions,
                                FilterItemAnimator.COMBINE_CONFIRM_WITH_DEFINITIONS).observeOn(schedulers.getBackgroundScheduler(), rx.internal.util.RxRingBuffer.SIZE);
                        ApplyFilterAction confirmAction = new ApplyFilterAction(SingleFilterUiPresenter.this, currentWorkingList, 1);
                        subscription2.addSubscription(confirmWithDefinitions.subscribe(new RxFunctionAdapter(confirmAction, 16)::call));
                    } else {
                        List<FilterDefinition> filterDefinitions = interactor.getFilterDefinitions();
                        Intrinsics.checkNotNullParameter(filterDefinitions, "<this>");
                        // An empty identifier set skips the loop and goes straight to the default
                        // pipelines below.
                        Set<AttributeIdentifier> identifiers = FilterIdentifiersKt.identifiersOf(filterDefinitions);
                        if (!identifiers.isEmpty()) {
                            // Only the first identifier that is NEXT_TASK, NEXT_TASK_CONTENT or
                            // NEXT_TASK_DUE_DATE builds the next-task pipelines. The method then
                            // returns, so the default pipelines after the loop are never built
                            // alongside them.
                            for (AttributeIdentifier identifier : identifiers) {
                                NextTask nextTask = NextTask.NEXT_TASK;
                                if (!Intrinsics.areEqual(identifier, nextTask)
                                        && !Intrinsics.areEqual(identifier, NextTaskContent.NEXT_TASK_CONTENT)
                                        && !Intrinsics.areEqual(identifier, NextTaskDueDate.NEXT_TASK_DUE_DATE)) {
                                    // Identifiers that are not next-task kinds are skipped, so the
                                    // loop falls through to the default pipelines when none match.
                                    continue;
                                }
                                // any next-task attribute is edited through a single next-task filter
                                List<FilterDefinition> allDefinitions = interactor.getFilterDefinitions();
                                // CollectionsKt.D is applied to the definition list and its result's
                                // model is used as the model of the synthetic next-task definition
                                // built below.
                                FilterableModel model = CollectionsKt.first(allDefinitions).filterableModel;

                                // Each parts list is switched to the part states through this
                                // callback, repeats are removed, and the result is mapped for
                                // next-task display by handler 16.
                                PartStateStreams partStatesCallback = new PartStateStreams(partStates, 4);
                                subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                        parts.switchMap(new RxFunctionAdapter(partStatesCallback, 0)::map)
                                                .lift(OperatorDistinctUntilChanged.instance())
                                                .map(new RxFunctionAdapter(AppointmentStateListener.MAP_NEXT_TASK_PARTS, 1)::map),
                                        new FilterUiActionHandler(SingleFilterUiPresenter.this, 16)));

                                // The summary is requested for a definition built on the NEXT_TASK
                                // attribute with the model of the first definition, whichever
                                // next-task identifier matched.
                                subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                        uiPartsProvider.getSummary(
                                                new FilterDefinition(
                                                        new Attribute(nextTask, null, 2, null)
                                                        , model)
                                                , null), new FilterUiActionHandler(SingleFilterUiPresenter.this, 17)));

                                // Shared because the clicks go both to handler 18, paired with the
                                // parts, and to the filtered apply pipeline below.
                                rx.Observable applyClicks = ObservableExtensionsKt.shareLatest(filterView.observeActionButtonClicks());
                                subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                        ObservableExtensionsKt.zipLatest(applyClicks, parts, FilterItemAnimator.COMBINE_NEXT_TASK_APPLY_WITH_PARTS),
                                        new FilterUiActionHandler(SingleFilterUiPresenter.this, 18)));

                                EngageMappingFunction definitionsMapper = new EngageMappingFunction(9, allDefinitions);
                                rx.Observable mappedDefinitions = ObservableExtensionsKt.shareLatest(
                                        parts.map(new RxFunctionAdapter(definitionsMapper, 2)::map));

                                FindFilterDefinition definitionFinder = new FindFilterDefinition(allDefinitions,
                                        SingleFilterUiPresenter.this, 1);
                                // Null lookups are dropped, so an apply click is paired only once
                                // user input has resolved to a definition.
                                rx.Observable selectedDefinitions = ObservableExtensionsKt.filterNotNull(
                                        userInputs.map(new Func1Adapter(definitionFinder)));

                                // The set holds one identifier for the fixed date range UI and one
                                // for the single-select list UI. It is handed with the presenter
                                // to the dispatcher that receives every user input.
                                Set allowedPartIdentifiers = SetsKt.setOf(new SingleFilterUiPartIdentifier[]{
                                        new SingleFilterUiPartIdentifier(FilterUiType.FIXED_DATE_RANGE_UI, null, 2, null),
                                        new SingleFilterUiPartIdentifier(FilterUiType.SINGLE_SELECT_LIST_UI, null, 2, null)});

                                DispatchLambda inputDispatcher = new DispatchLambda(21, SingleFilterUiPresenter.this,
                                        allowedPartIdentifiers);
                                subscription2.addSubscription(userInputs.subscribe(new RxFunctionAdapter(inputDispatcher, 3)::call));

                                // Filtered clicks paired with the latest resolved definition go to
                                // the apply action in mode 2.
                                rx.Observable applyWithSelection = ObservableExtensionsKt.zipLatest(
                                        applyClicks.filter(new RxFunctionAdapter(AppointmentStateListener.FILTER_NEXT_TASK_APPLY_CLICKS, 4)::map),
                                        selectedDefinitions, FilterItemAnimator.COMBINE_NEXT_TASK_APPLY_WITH_SELECTION);
                                ApplyFilterAction applyAction = new ApplyFilterAction(SingleFilterUiPresenter.this, currentWorkingList, 2);
                                subscription2.addSubscription(applyWithSelection.subscribe(new RxFunctionAdapter(applyAction, 5)::call));

                                // As in the supported branch, refresh requests are paired with the
                                // mapped definitions and handled on the background scheduler. Here
                                // the confirm step also receives the model taken from the first
                                // definition.
                                rx.Observable confirmWithDefinitions = ObservableExtensionsKt.zipLatest(
                                                filterView.observeRefreshRequests(), mappedDefinitions, FilterItemAnimator.COMBINE_NEXT_TASK_CONFIRM_WITH_DEFINITIONS)
                                        .observeOn(schedulers.getBackgroundScheduler(), rx.internal.util.RxRingBuffer.SIZE);
                                EngageStepFunction confirmAction = new EngageStepFunction(SingleFilterUiPresenter.this,
                                        currentWorkingList, model, 10);
                                subscription2.addSubscription(confirmWithDefinitions.subscribe(new RxFunctionAdapter(confirmAction, 7)::call));

                                // Returning from inside the loop ends this emission's handling
                                // after the next-task pipelines, and the default set is skipped.
                                return Unit.INSTANCE;
                            }
                        }
                        // Default handling uses the same steps as the supported branch: drop no-op
                        // modes, unwrap the filter part, map, and remove repeats. Its own mapper
                        // and handler 20 are used.
                        subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                inputStates.filter(new ForwardingCallback(19, ModeNotNoOpFilter.INSTANCE)::map)
                                        .map(new ForwardingCallback(20, FilterPartUnwrapper.INSTANCE)::map)
                                        .map(new ForwardingCallback(21, AppointmentStateListener.MAP_DEFAULT_INPUT_STATE)::map)
                                        .lift(OperatorDistinctUntilChanged.instance())
                                , new FilterUiActionHandler(SingleFilterUiPresenter.this, 20)));

                        // Each pairing of the latest state event and input state is switched to a
                        // new stream. An older stream is dropped when either source emits again.
                        rx.Observable eventsWithStates = rx.Observable.combineLatest(stateEvents, inputStates,
                                new ForwardingCallback(22, SelectedValuesPairFactory.INSTANCE));
                        FilterUiActionHandler eventStateMapper = new FilterUiActionHandler(SingleFilterUiPresenter.this, 21);
                        subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                eventsWithStates.switchMap(new ForwardingCallback(23, eventStateMapper)::map),
                                new FilterUiActionHandler(SingleFilterUiPresenter.this, 22)));

                        // Unlike the supported branch, every user input also goes to handler 23
                        // through a plain subscribe.
                        FilterUiActionHandler inputHandler = new FilterUiActionHandler(SingleFilterUiPresenter.this, 23);
                        subscription2.addSubscription(userInputs.subscribe(new ForwardingCallback(24, inputHandler)));

                        rx.Observable applyClicks = ObservableExtensionsKt.shareLatest(filterView.observeActionButtonClicks());
                        subscription2.addSubscription(ObservableExtensionsKt.subscribeNext(
                                ObservableExtensionsKt.zipLatest(applyClicks, parts, FilterItemAnimator.COMBINE_DEFAULT_APPLY_WITH_PARTS),
                                new FilterUiActionHandler(SingleFilterUiPresenter.this, 19)));

                        // Shared so that refresh requests are paired with the latest combined
                        // state event and user input.
                        rx.Observable eventsWithInputs = ObservableExtensionsKt.shareLatest(
                                rx.Observable.combineLatest(stateEvents, userInputs, new ForwardingCallback(26, FilterItemAnimator.COMBINE_EVENT_WITH_INPUT)));

                        // Apply clicks that pass the default filter are paired with the latest
                        // state event and passed to the apply action in mode 3.
                        rx.Observable applyWithEvent = ObservableExtensionsKt.zipLatest(
                                applyClicks.filter(new ForwardingCallback(27, AppointmentStateListener.FILTER_DEFAULT_APPLY_CLICKS)::map),
                                stateEvents, FilterItemAnimator.COMBINE_DEFAULT_APPLY_WITH_EVENT);
                        ApplyFilterAction applyAction = new ApplyFilterAction(SingleFilterUiPresenter.this, currentWorkingList, 3);
                        subscription2.addSubscription(applyWithEvent.subscribe(new ForwardingCallback(28, applyAction)));

                        // Confirmation in the default branch uses mode 4 and runs on the
                        // background scheduler. It depends on stateEvents and userInputs having
                        // both emitted, because eventsWithInputs is built with combineLatest.
                        rx.Observable confirmWithState = ObservableExtensionsKt.zipLatest(
                                        filterView.observeRefreshRequests(), eventsWithInputs, FilterItemAnimator.COMBINE_DEFAULT_CONFIRM_WITH_STATE)
                                .observeOn(schedulers.getBackgroundScheduler(), rx.internal.util.RxRingBuffer.SIZE);
                        ApplyFilterAction confirmAction = new ApplyFilterAction(SingleFilterUiPresenter.this, currentWorkingList, 4);
                        subscription2.addSubscription(confirmWithState.subscribe(new ForwardingCallback(29, confirmAction)));
                    }
                } else {
                    // Any state that is neither Loading nor Available subscribes nothing and falls
                    // through to return Unit.
                    workingListState2.equals(SortingPreviewState.Unavailable.INSTANCE);
                }

                return Unit.INSTANCE;
            }

        }

        WorkingListStateHandler lambda = new WorkingListStateHandler();

        // States are delivered on the UI executor, so the handler touches the view and builds its
        // pipelines on that thread.
        rx.Observable workingListStates = interactor.observeClearEvents().observeOn(schedulers.getUiExecutor(), rx.internal.util.RxRingBuffer.SIZE);
        rx.Subscription rxSubscription = ObservableExtensionsKt.subscribeWithCancel(workingListStates, lambda);
        // Only this outer subscription is tracked by the presenter's composite, which is what stop
        // clears.
        RxUtils.addSubscription(subscriptions, rxSubscription);
    }

    /**
     * Cancels what the composite holds and hides any state message on the screen. The subjects
     * keep their values, so getState still returns the last parts list after stop.
     */
    @Override
    public final void stop() {
        subscriptions.clear();
        quickFilterUi.hideStateMessage();
    }

    /**
     * Value pair of a filter UI part and its selected values. Either field may be null.
     */
    public static final class PresenterUserInput {

        /**
         * Shared instance with both fields null. It equals any other instance whose fields are
         * both null, and its hash is 0.
         */
        public static final PresenterUserInput EMPTY = new PresenterUserInput(null, null);

        public final FilterUiPart presenter;
        public final SelectedValues userInput;

        public PresenterUserInput(FilterUiPart filterUiPart, SelectedValues filterSelection) {
            this.presenter = filterUiPart;
            this.userInput = filterSelection;
        }

        /**
         * Two instances are equal when both fields are equal under null-safe comparison. Two nulls
         * count as equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PresenterUserInput)) {
                return false;
            }
            PresenterUserInput presenterUserInput = (PresenterUserInput) obj;
            if (!Intrinsics.areEqual(this.presenter, presenterUserInput.presenter)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userInput, presenterUserInput.userInput)) {
                return false;
            }
            return true;
        }

        /**
         * A null field hashes as 0, and the part's hash is scaled by 31 before the selection hash
         * is added. For example, a part hash of 2 and a selection hash of 5 give 2 × 31 + 5 = 67.
         */
        @Override
        public final int hashCode() {
            FilterUiPart filterUiPart = this.presenter;
            int hashCode = (filterUiPart == null ? 0 : filterUiPart.hashCode()) * 31;
            SelectedValues filterSelection = this.userInput;
            return hashCode + (filterSelection != null ? filterSelection.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "PresenterUserInput(presenter=" + this.presenter + ", userInput=" + this.userInput + ")";
        }
    }

    /**
     * Scans parts in list order and returns the current value of the first part whose identifier
     * type matches. Later matches are ignored.
     */
    public static final FilterValues findPartByType(List<? extends FilterUiPart> list, FilterUiType filterUiType) {
        for (FilterUiPart part : list) {
            if (part.identifier.getType() == filterUiType) {
                return part.currentState().value;
            }
        }
        // No matching part, including an empty list, ends in NoSuchElementException rather than a
        // null return.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Returns a new list of every part whose identifier type differs from the given type, keeping
     * their order and leaving the input untouched. For example, parts of types A, B, A filtered by
     * A yield [B]. The cast fails if an element is not a FilterUiPart.
     */
    public static ArrayList withoutType(List list, FilterUiType filterUiType) {
        ArrayList result = new ArrayList<>();
        for (Object element : list) {
            if (((FilterUiPart) element).identifier.getType() != filterUiType) {
                result.add(element);
            }
        }
        // An empty input or a list with only the given type gives an empty, mutable list.
        return result;
    }
}

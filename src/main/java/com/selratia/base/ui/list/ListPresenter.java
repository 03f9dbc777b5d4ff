/*
 * Wires a list screen's view, item source and handlers together through RxJava 1 subscriptions
 * held in two sets. start() subscribes the item pipeline, FAB actions, filter resets,
 * sync-indicator analytics and bottom-navigation reselections into subscriptions, which stop()
 * clears; resume() subscribes long-clicks and row actions into selectionSubscriptions, which
 * pause() clears. Items flow from refresh requests, through switchMap onto
 * sourceProvider.observeItems(), into RenderState, which turns each ListState into calls on the
 * view. Each start() must be followed by stop(), and each resume() by pause(), before the next
 * such call, or the same events are handled by several subscriptions.
 */
package com.selratia.base.ui.list;

import fab.ActionsPresenter;
import fab.AddAction;
import app.analytics.events.SyncIndicatorClickedEvent;
import app.analytics.events.SyncIndicatorShownEvent;
import app.analytics.events.SyncIndicatorLocation;
import app.analytics.events.SyncIndicatorStatus;
import com.selratia.base.ui.things.edit.model.CleanupAction;
import app.dashboard.ItemCountRelay;
import app.dashboard.ItemCountScreen;
import app.list.filters.EmptyListConfig;
import app.list.filters.EntityListType;
import app.list.filters.ListConfig;
import app.list.filters.ListEventListener;
import app.list.filters.ListItemsSource;
import app.list.filters.NameFilterController;
import functions.LambdaAdapter;
import java.util.ArrayList;
import java.util.List;
import app.shared.DataHolder2;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.list.items.ActionableItemClicks;
import app.list.items.ActionSubjects;
import app.locationpicker3.MapSourceCallable;
import app.navigation2.ResultHolder;
import zalvozo.TraceHandle;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import app.sync4.EntityTypeNamesKt;

public final class ListPresenter implements app.list.filters.ListPresenter {
    /**
     * Subscriptions made in resume(); pause() clears them, so they live only while the screen is
     * resumed.
     */
    public final CompositeSubscription selectionSubscriptions;
    public final ResultHolder bottomNavigationClicks;
    public final ItemCountRelay itemCountsReporter;
    public final NameFilterController nameFilterController;
    public final ListEventListener selectionHandler;
    public final ListItemsSource sourceProvider;
    public final ActionsPresenter itemsProvider;
    /**
     * Subscriptions made in start(); stop() clears them, and clear() unsubscribes the contents but
     * leaves the composite usable, so start() can run again after stop().
     */
    public final CompositeSubscription subscriptions;
    public final ListInteractions recentsTracker;
    public final ListSpec listSpec;
    public final ListView view;

    /**
     * Only view, nameFilterController, listSpec, itemCountsReporter and bottomNavigationClicks are
     * null-checked here; items, listConfig, listEventListener and recentsTracker are stored as
     * given without a check.
     */
    public ListPresenter(final ListView view, final ListItemsSource items, final NameFilterController nameFilterController, final ListSpec listSpec, final ActionsPresenter listConfig, final ListEventListener listEventListener, final ItemCountRelay itemCountsReporter, final ResultHolder bottomNavigationClicks, final ListInteractions recentsTracker) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(nameFilterController, "nameFilterController");
        Intrinsics.checkNotNullParameter(listSpec, "listSpec");
        Intrinsics.checkNotNullParameter(itemCountsReporter, "itemCountsReporter");
        Intrinsics.checkNotNullParameter(bottomNavigationClicks, "bottomNavigationClicks");
        this.subscriptions = new CompositeSubscription();
        this.selectionSubscriptions = new CompositeSubscription();
        this.view = view;
        this.sourceProvider = items;
        this.nameFilterController = nameFilterController;
        this.listSpec = listSpec;
        this.itemsProvider = listConfig;
        this.selectionHandler = listEventListener;
        this.itemCountsReporter = itemCountsReporter;
        this.bottomNavigationClicks = bottomNavigationClicks;
        this.recentsTracker = recentsTracker;
    }

    @Override
    public final void stop() {
        // Leaves selectionSubscriptions alone; those end only on pause().
        this.subscriptions.clear();
    }

    @Override
    public final void start() {
        final ListSpec listSpec = this.listSpec;
        // listPerformance pairs a trace starter (first) with the list type (second); when it is
        // set, a trace named after the type's friendly name starts here and is stopped in
        // RenderState when a ReadyState arrives.
        final DataHolder2 trace = listSpec.listPerformance;
        TraceHandle traceHandle;
        if (trace != null) {
            final String friendlyName = ((EntityListType) trace.second).getFriendlyName();
            traceHandle = ((com.selratia.base.ui.things.edit.model.ScreenTraceStarter) trace.first).startTrace(friendlyName);
        } else {
            traceHandle = null;
        }
        final ListView view = this.view;
        // startWith makes the item source be observed once right away at start, not only after the
        // first refresh request.
        final rx.Observable refreshes = view.refreshRequests().startWith(Unit.INSTANCE);
        final class ObserveItems extends Lambda implements Function1 {
            public ObserveItems() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                // The refresh value is ignored; each trigger just subscribes afresh to the item
                // source.
                return ListPresenter.this.sourceProvider.observeItems();
            }
        }
        final ObserveItems observeItems = new ObserveItems();
        final TraceHandle traceHandle2 = traceHandle;
        final class RenderState extends Lambda implements Function1 {
            public RenderState() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final ListState listState = (ListState) o;
                final List emptyList = EmptyList.INSTANCE;
                final ListPresenter presenter = ListPresenter.this;
                // Loading: show the spinner, hide the default empty screen through onRetry(),
                // clear the cards and hide the offline screen through refreshList(), as
                // ListViewImpl implements those calls.
                if (Intrinsics.areEqual(listState, ListState.LoadingState.INSTANCE)) {
                    presenter.view.showLoading();
                    final ListView listView = presenter.view;
                    listView.onRetry();
                    listView.showCards(emptyList);
                    listView.refreshList();
                } else if (listState instanceof ListState.EmptyState) {
                    presenter.view.hideLoading();
                    final HeaderStyle data = ((ListState.EmptyState) listState).data;
                    final ListView listView = presenter.view;
                    // Only a Default header style shows the empty screen; any other style still
                    // clears the cards and hides the offline screen but shows no empty screen.
                    if (data instanceof HeaderStyle.Default) {
                        listView.showEmptyState((HeaderStyle.Default) data);
                    }
                    listView.showCards(emptyList);
                    listView.refreshList();
                } else if (Intrinsics.areEqual(listState, ListState.OfflineState.INSTANCE)) {
                    presenter.view.hideLoading();
                    final ListView listView = presenter.view;
                    listView.onRetry();
                    listView.showCards(emptyList);
                    listView.scrollToTop();
                } else if (listState instanceof ListState.ReadyState) {
                    // The handle is captured once per start() and stopped on each ReadyState while
                    // a trace exists.
                    final TraceHandle handle = traceHandle2;
                    if (handle != null) {
                        handle.stop();
                    }
                    presenter.view.hideLoading();
                    final ListView listView = presenter.view;
                    listView.onRetry();
                    final ListState.ReadyState readyState = (ListState.ReadyState) listState;
                    listView.showCards(readyState.items);
                    listView.refreshList();
                    // Only CardItem entries are counted for the report: for example 5 ready items
                    // of which 3 are CardItem report 3 to the GENERIC_LIST screen.
                    final ArrayList<ListItem> list = new ArrayList<>();
                    for (final ListItem listItem : readyState.items) {
                        if (listItem instanceof ListItem.CardItem) {
                            list.add(listItem);
                        }
                    }
                    final int size = list.size();
                    presenter.itemCountsReporter.report(size, ItemCountScreen.GENERIC_LIST);
                    // With showFallback set, only a StringResMessage leads to a visible message,
                    // shown through showTitle(), which ListViewImpl renders as a snackbar.
                    if (readyState.showFallback) {
                        final ListSpec.SnackbarMessage message = presenter.listSpec.message;
                        if (message instanceof ListSpec.SnackbarMessage.StringResMessage) {
                            listView.showTitle(((ListSpec.SnackbarMessage.StringResMessage) message).messageResId);
                        } else {
                            // NoMessage shows nothing
                            Intrinsics.areEqual(message, ListSpec.SnackbarMessage.NoMessage.INSTANCE);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // switchMap drops the previous item subscription whenever a new refresh request arrives,
        // so only the latest observeItems() stream reaches RenderState; the result goes into
        // subscriptions and ends on stop().
        final Subscription subscribeOnMain = ObservableExtensionsKt.subscribeOnMain(refreshes.switchMap(new LambdaAdapter(17, observeItems)), new RenderState());
        final CompositeSubscription subscriptions = this.subscriptions;
        RxUtils.addSubscription(subscriptions, subscribeOnMain);
        // FAB actions are only subscribed when listSpec has a handler other than the shared
        // emptyFabs config, compared with equals.
        if (!Intrinsics.areEqual(listSpec.fabHandler, EmptyListConfig.emptyFabs)) {
            final MapSourceCallable mapSourceCallable = new MapSourceCallable(3, this);
            // OnSubscribeDefer calls mapSourceCallable at each subscription rather than now to get
            // the action stream, and the CleanupAction runs when that subscription is
            // unsubscribed, such as on stop().
            final rx.Observable fabActions = rx.Observable.unsafeCreate(new rx.internal.operators.OnSubscribeDefer<>(mapSourceCallable)).doOnUnsubscribe(new CleanupAction(8, this));
            final class HandleFabAction extends Lambda implements Function1 {
                public HandleFabAction() {
                    super(1);
                }

                @Override
                public final Object invoke(final Object o) {
                    final AddAction action = (AddAction) o;
                    final ListConfig fabHandler = ListPresenter.this.listSpec.fabHandler;
                    // A null action throws NullPointerException inside the subscriber instead of
                    // reaching the handler.
                    Intrinsics.checkNotNull(action);
                    fabHandler.handleFab(action);
                    return Unit.INSTANCE;
                }
            }
            final HandleFabAction handleFabAction = new HandleFabAction();
            RxUtils.addSubscription(subscriptions, fabActions.subscribe(new LambdaAdapter(19, handleFabAction)));
        }
        final rx.Observable pullToRefreshes = view.pullToRefreshes();
        final class ResetFilter extends Lambda implements Function1 {
            public ResetFilter() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                // Each pull-to-refresh event, which ListViewImpl takes from the adapter's
                // name-filter listener, resets the name filter.
                ListPresenter.this.nameFilterController.reset();
                return Unit.INSTANCE;
            }
        }
        final ResetFilter resetFilter = new ResetFilter();
        RxUtils.addSubscription(subscriptions, pullToRefreshes.subscribe(new LambdaAdapter(20, resetFilter)));
        final rx.Observable cardSelections = view.cardSelections();
        final class TrackSyncIndicatorShown extends Lambda implements Function1 {
            public TrackSyncIndicatorShown() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final ListItem.CardItem card = (ListItem.CardItem) o;
                final ListInteractions interactions = ListPresenter.this.recentsTracker;
                Intrinsics.checkNotNull(card);
                // The analytics event needs the entity's local id, so cards without one are not
                // tracked; the status is SYNCING when the card's sync state says syncing and
                // NOT_SYNCED otherwise.
                final Long localId = card.entity.getLocalId();
                if (localId != null) {
                    final long longValue = localId;
                    interactions.interactions.track(new SyncIndicatorShownEvent(SyncIndicatorLocation.LIST, card.sync.state.syncing ? SyncIndicatorStatus.SYNCING : SyncIndicatorStatus.NOT_SYNCED, longValue, EntityTypeNamesKt.toTableName(card.entityType)));
                }
                // Whether or not an event was tracked, a Unit is pushed into the shared
                // ActionSubjects.actionClicks subject, so its observers hear of every card
                // selection.
                final rx.subjects.PublishSubject<Unit> updates = ActionSubjects.actionClicks;
                final Unit unit = Unit.INSTANCE;
                updates.onNext(unit);
                return unit;
            }
        }
        final TrackSyncIndicatorShown trackShown = new TrackSyncIndicatorShown();
        RxUtils.addSubscription(subscriptions, cardSelections.subscribe(new LambdaAdapter(21, trackShown)));
        // distinct keyed by ItemIdSelector lets through only the first click for each sync state
        // id for the life of this subscription: clicking the card with id 7 three times tracks one
        // event, and the seen-id set is dropped on stop(), so after the next start() id 7 counts
        // again.
        final rx.Observable indicatorClicks = view.cardClicks().distinct(new LambdaAdapter(22, ItemIdSelector.INSTANCE));
        final class TrackSyncIndicatorClicked extends Lambda implements Function1 {
            public TrackSyncIndicatorClicked() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final ListItem.CardItem card = (ListItem.CardItem) o;
                final ListInteractions interactions = ListPresenter.this.recentsTracker;
                Intrinsics.checkNotNull(card);
                final Long localId = card.entity.getLocalId();
                if (localId != null) {
                    final long longValue = localId;
                    // Same local-id guard and status choice as the shown event, but reported as a
                    // clicked event.
                    interactions.interactions.track(new SyncIndicatorClickedEvent(SyncIndicatorLocation.LIST, card.sync.state.syncing ? SyncIndicatorStatus.SYNCING : SyncIndicatorStatus.NOT_SYNCED, longValue, EntityTypeNamesKt.toTableName(card.entityType)));
                }
                return Unit.INSTANCE;
            }
        }
        final TrackSyncIndicatorClicked trackClicked = new TrackSyncIndicatorClicked();
        RxUtils.addSubscription(subscriptions, indicatorClicks.subscribe(new LambdaAdapter(23, trackClicked)));
        final rx.Observable reselections = this.bottomNavigationClicks.subject;
        // Scroll back to the top when the tab is reselected
        final class ScrollToTop extends Lambda implements Function1 {
            public ScrollToTop() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final ListView listView = ListPresenter.this.view;
                // getCardCount() in ListViewImpl gives the position of the first fully visible
                // row, and setRefreshing(true) there smooth-scrolls to the top while false jumps:
                // at position 12 the list animates up, at 120 it jumps, and -1, when no row is
                // fully visible, also animates.
                listView.setRefreshing(listView.getCardCount() < 40);
                return Unit.INSTANCE;
            }
        }
        final ScrollToTop scrollToTop = new ScrollToTop();
        RxUtils.addSubscription(subscriptions, reselections.subscribe(new LambdaAdapter(24, scrollToTop)));
    }

    @Override
    public final void resume() {
        final ListView view = this.view;
        // Every long-click is forwarded while the screen is resumed. These subscriptions last
        // only from resume to pause.
        final rx.Observable longClicks = view.cardLongClicks();
        final class OpenCard extends Lambda implements Function1 {
            public OpenCard() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final ListItem.CardItem card = (ListItem.CardItem) o;
                // Long-clicks are handed to listSpec.onItemClick, which is cast to Function1
                // before the call; a value that is not a Function1 fails with ClassCastException.
                final Lambda onCardClick = ListPresenter.this.listSpec.onItemClick;
                Intrinsics.checkNotNull(card);
                ((Function1) onCardClick).invoke(card);
                return Unit.INSTANCE;
            }
        }
        final OpenCard openCard = new OpenCard();
        final Subscription longClickSubscription = longClicks.subscribe(new LambdaAdapter(25, openCard));
        final CompositeSubscription selectionSubscriptions = this.selectionSubscriptions;
        // Added to selectionSubscriptions, not subscriptions, so pause() ends it while the
        // start-scoped streams keep running.
        RxUtils.addSubscription(selectionSubscriptions, longClickSubscription);
        final rx.Observable actionClicks = view.actionClicks();
        final class HandleAction extends Lambda implements Function1 {
            public HandleAction() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final ActionableItemClicks.ActionableItemClickData data = (ActionableItemClicks.ActionableItemClickData) o;
                final ListEventListener listener = ListPresenter.this.selectionHandler;
                Intrinsics.checkNotNull(data);
                // Each row action click is handed whole to selectionHandler.onRequest; a null item
                // throws NullPointerException first.
                listener.onRequest(data);
                return Unit.INSTANCE;
            }
        }
        final HandleAction handleAction = new HandleAction();
        RxUtils.addSubscription(selectionSubscriptions, actionClicks.subscribe(new LambdaAdapter(18, handleAction)));
    }

    @Override
    public final void pause() {
        // Unsubscribes the long-click and action-click streams but keeps the composite open for
        // the next resume().
        this.selectionSubscriptions.clear();
    }
}

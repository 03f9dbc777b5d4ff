/*
 * Drives an attribute picker screen. On start it watches the repository's working-list state on
 * the UI executor, and when a list becomes available it wires three streams for that list.
 * Available attributes are mapped to sorted rows by AttributeListMapper variant 0 and shown by
 * variant 1. Non-blank search terms are debounced and reported by WorkingListAction variant 0.
 * Selections from the view move to the background scheduler, where WorkingListAction variant 1
 * tracks and applies them before FilterSupportedAction receives them. The outer subscription goes
 * into a CompositeSubscription: each start() adds to it and stop() clears it.
 */
package app.ui.attributes;

import app.adapters.LambdaAdapter;

import app.attributes.AttributePickerView;
import app.attributes.AttributeRepository;
import app.attributes.AttributeSyncListener;
import app.attributes.Startable;
import app.filtering3.SortingPreviewState;
import app.onboarding.MultiCallback;
import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import app.reactive.SubscriptionAdder;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working_add_attribute.view.AttributeViewDependencies;
import com.selratia.base.ui.working_add_attribute.view.SearchQueryStore;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.internal.operators.OperatorAsObservable;

import kotlin.Unit;

public final class AddAttributePresenter implements Startable {
    public final CollatorComparator listAdapter;
    public final RxSchedulers schedulers;
    public final SearchQueryStore searchTermRouter;
    public final AttributeViewDependencies router;
    public final AttributeRepository attributeLoader;
    public final AttributePickerView view;
    public final AttributeSyncListener dialogs;
    public final MultiCallback formatterHolder;
    /**
     * Holds the subscription made by start(). Clearing it in stop() unsubscribes that subscription
     * and leaves the container usable for a later start().
     */
    public final rx.subscriptions.CompositeSubscription subscriptions;

    public AddAttributePresenter(final AttributePickerView view, final AttributeRepository attributeLoader, final AttributeSyncListener dialogs, final MultiCallback formatterHolder, final CollatorComparator listAdapter, final RxSchedulers schedulers, final SearchQueryStore searchTermRouter, final AttributeViewDependencies router) {
        // Only view and searchTermRouter are null-checked here; the other dependencies are stored
        // exactly as given.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(searchTermRouter, "searchTermRouter");
        this.view = view;
        this.attributeLoader = attributeLoader;
        this.dialogs = dialogs;
        this.formatterHolder = formatterHolder;
        this.listAdapter = listAdapter;
        this.schedulers = schedulers;
        this.searchTermRouter = searchTermRouter;
        this.router = router;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public final void start() {
        // State changes are delivered on the UI executor with an RxRingBuffer.SIZE buffer, so the
        // handler below can call the view directly.
        final Observable observe = this.attributeLoader.observeState().observeOn(this.schedulers.getUiExecutor(), rx.internal.util.RxRingBuffer.SIZE);
        // Receives each state together with a SubscriptionAdder. Subscriptions for an Available
        // state are registered through that adder, not added to this.subscriptions directly.
        class WorkingListStateHandler extends Lambda implements Function2
        {
            WorkingListStateHandler() {
                super(2);
            }

            @Override
            public final Object invoke(final Object o, final Object o2) {
                final SortingPreviewState sortingPreviewState = (SortingPreviewState)o;
                final SubscriptionAdder subscriptionAdder = (SubscriptionAdder)o2;
                Intrinsics.checkNotNullParameter(sortingPreviewState, "workingListState");
                Intrinsics.checkNotNullParameter(subscriptionAdder, "subscription");
                // Loading calls view.onResume(). A state that is neither Loading nor Available
                // changes neither the view nor any subscription.
                if (sortingPreviewState.equals(SortingPreviewState.Loading.INSTANCE)) {
                    AddAttributePresenter.this.view.onResume();
                }
                else if (sortingPreviewState instanceof SortingPreviewState.Available) {
                    final SortingPreviewState.Available available = (SortingPreviewState.Available)sortingPreviewState;
                    final AttributeRepository attributeLoader = AddAttributePresenter.this.attributeLoader;
                    final WorkingList workingList = available.workingList;
                    final Observable search = attributeLoader.observeAvailableAttributes(workingList);
                    final AttributeListMapper mapper = new AttributeListMapper(AddAttributePresenter.this, 0);
                    // Variant 0 maps each emitted attribute list to sorted view data. Variant 1
                    // gets the result through subscribeOnMain and shows it as one section.
                    subscriptionAdder.addSubscription(ObservableExtensionsKt.subscribeOnMain(search.map(mapper::invoke), new AttributeListMapper(AddAttributePresenter.this, 1)));
                    final OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
                    // asObservable hides the query source's own type. Blank or whitespace-only
                    // terms are dropped before the debounce, so clearing the search box reports
                    // nothing.
                    final Observable q = AddAttributePresenter.this.searchTermRouter.searchQuery.lift(operator).filter(new LambdaAdapter(0, NonBlankFilter.INSTANCE));
                    final RxSchedulers schedulers = AddAttributePresenter.this.schedulers;
                    // A term reaches the analytics action only after no newer term arrives within
                    // the 300 interval on the main scheduler. For example, "col" followed quickly
                    // by "colo" reports only "colo".
                    final Observable debounce = ObservableExtensionsKt.debounce(q, schedulers.getMainScheduler(), 300L);
                    final WorkingListAction searchTermAction = new WorkingListAction(AddAttributePresenter.this, workingList, 0);
                    subscriptionAdder.addSubscription(debounce.subscribe(searchTermAction::invoke));
                    // Selections are moved to the background scheduler, so tracking and
                    // applyAttribute in the doOnNext below run off the UI thread.
                    final Observable a = AddAttributePresenter.this.view.observeSelection().observeOn(schedulers.getBackgroundScheduler(), rx.internal.util.RxRingBuffer.SIZE);
                    final WorkingListAction selectionAction = new WorkingListAction(AddAttributePresenter.this, workingList, 1);
                    final Observable n = a.doOnNext(selectionAction::invoke);
                    final FilterSupportedAction filterSupportedAction = new FilterSupportedAction(AddAttributePresenter.this, workingList);
                    // doOnNext runs the tracking and apply action first. FilterSupportedAction
                    // then receives the same selection through the LambdaAdapter.
                    subscriptionAdder.addSubscription(n.subscribe(new LambdaAdapter(0, filterSupportedAction)::callAction));
                }
                else {
                    sortingPreviewState.equals(SortingPreviewState.Unavailable.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
        final WorkingListStateHandler obj = new WorkingListStateHandler();
        final Subscription subscription = ObservableExtensionsKt.subscribeWithScope(observe, obj);
        // RxUtils adds the scoped subscription to the composite, which is how stop() later ends
        // it.
        RxUtils.addSubscription(this.subscriptions, subscription);
    }

    @Override
    public final void stop() {
        // clear() rather than unsubscribe() keeps the composite open, so a later start() can add
        // to it again.
        this.subscriptions.clear();
    }
}

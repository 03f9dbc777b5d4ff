/*
 * Presenter for a single filter screen. start subscribes to the data source's clear events on the
 * UI executor and routes each state to ListStateHandler; stop disposes that subscription. The
 * handler reads this presenter's view, codec, mapper, state effects, view port, listener and
 * notifier, so these fields are the state the two classes share. Calling stop with no active
 * subscription only clears the field.
 */
package app.singlefilter;

import kotlin.jvm.internal.Intrinsics;
import app.loaders.VisitNotifier;
import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;
import rx.Subscription;
import com.selratia.base.CachedFetcher;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiView;
import io.reactivex.disposables.Disposable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import filtering.ui.FilterListPresenter;
import filtering.ui.FilterPresenter;
import filtering.ui.FilterRefreshable;
import filtering.ui.PresenterState;
import filters2.SmartFilterCodec;
import kotlin.collections.EmptyList;

public final class SingleFilterPresenter<ViewState, ViewAction> implements FilterPresenter {
	public final SingleFilterUiView view;
	public final SmartFilterCodec session;
	public final CachedFetcher resources;
	public final StateEffects<ViewState, ViewAction> stateReducer;
	public final ViewStateMapper<ViewState> stateMapper;
	public final FilterListPresenter dataSource;
	public final FilterRefreshable listener;
	public final RxSchedulers dispatcher;
	public final VisitNotifier filterContext;
	public final FilterViewPort<ViewState, ViewAction> viewPort;
	/**
	 * The RxJava 2 handle of the subscription made in start. It is null before start and after
	 * stop.
	 */
	public Disposable subscription;

	public SingleFilterPresenter(FilterListPresenter dataSource,
	                             FilterRefreshable listener,
	                             RxSchedulers dispatcher,
	                             SingleFilterUiView view,
	                             SmartFilterCodec session,
	                             CachedFetcher resources,
	                             VisitNotifier notifier,
	                             FilterViewPort<? super ViewState, ViewAction> viewPort,
	                             StateEffects<ViewState, ViewAction> stateEffects,
	                             ViewStateMapper<? extends ViewState> stateMapper) {
		Intrinsics.checkNotNullParameter(view, "view");
		this.view = view;
		this.dataSource = dataSource;
		this.listener = listener;
		this.dispatcher = dispatcher;
		this.session = session;
		this.resources = resources;
		this.filterContext = notifier;
		// These unchecked casts narrow the wildcard types to the presenter's own type parameters.
		// A generic mismatch shows up only when a value is used.
		this.viewPort = (FilterViewPort<ViewState, ViewAction>) viewPort;
		this.stateReducer = stateEffects;
		this.stateMapper = (ViewStateMapper<ViewState>) stateMapper;
	}

	@Override
	public final PresenterState getState() {
		// Reports an empty item list with a false flag, whatever the presenter's state.
		return new PresenterState(EmptyList.INSTANCE, false);
	}

	@Override
	public final void start() {
		// States are delivered on the UI executor because the handler updates the view. The buffer
		// uses RxJava's default ring buffer size.
		rx.Observable listStates = dataSource.observeClearEvents().observeOn(dispatcher.getUiExecutor(), rx.internal.util.RxRingBuffer.SIZE);
		// The function reference binds this presenter as its receiver. ListStateHandler.invoke
		// never reads the name or signature strings.
		Subscription listSubscription = ObservableExtensionsKt.subscribeWithCancel(listStates, new ListStateHandler(2, this, SingleFilterPresenter.class, "handleListState", "handleListState(Lcom/selratia/base/ui/working_edit/WorkingListState;Lcom/selratia/base/util/rx/AddOnlySubscription;)V", 0));
		// The RxJava 1 subscription is stored as an RxJava 2 Disposable so that stop can dispose
		// it.
		this.subscription = RxJavaInterop.toV2Disposable(listSubscription);
	}

	@Override
	public final void stop() {
		Disposable subscriptionHandle = this.subscription;
		if (subscriptionHandle != null) {
			subscriptionHandle.dispose();
		}
		// Clearing the field means a repeated stop finds null and does nothing further.
		this.subscription = null;
	}
}

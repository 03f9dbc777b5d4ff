/*
 * Holds the collaborators and mutable state of a cards screen; the constructor only stores what it
 * is given. After building it, the fragment sets its listeners, lifecycleToken and refreshAction.
 * The fragment then pushes visible page ranges into pageRequests and reads state for the pager's
 * page count and card data. Rx chains made while the screen is started go into subscriptions and
 * are cleared when it stops.
 */
package app.attributes3;

import com.selratia.base.util.ConnectivityMonitor;

import dataset.DataSetCache;
import app.dataset.QuadeNexStateFetcher;
import app.dataset.RefreshSignal;
import app.dataset.VisibleRange;

public final class CardsPresenter {

	public final QuadeNexStateFetcher cardsStore;
	public final DataSetCache cardsCache;

	public final IdMapLoader actions;

	public final ValueTransform tracker;

	public final FilterDataSource screenFactory;

	public final ConnectivityMonitor networkInfo;

	public final RefreshSignal refreshClicks;

	public final CardsConfig entityConfig;

	/**
	 * The pager reads its page count and per-page card data from whichever value is here, starting
	 * from LoadedData(0).
	 */
	public LoadedData state = new LoadedData(0);
	/**
	 * Created with no initial value, so a subscriber receives nothing until the first range is
	 * pushed, and from then on gets the latest range as soon as it subscribes.
	 */
	public final rx.subjects.BehaviorSubject<VisibleRange> pageRequests = rx.subjects.BehaviorSubject.create();
	public HorizontalCardsFragment.Callbacks lifecycleToken;
	/**
	 * onStart adds its chain here and onStop clears it.
	 */
	public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

	public SwitchingFunction refreshAction;

	/**
	 * Told before and after the loaded cards are replaced; set by the screen that shows them.
	 */
	public DataChangeListener dataChangeListener;
	/**
	 * The cards fragment sets this to a listener that does nothing.
	 */
	public LoadingStateChangeListener loadingStateChangeListener;

	public interface DataChangeListener {
		void onBeforeDataChanged();

		void onDataChanged();
	}

	public interface LoadingStateChangeListener {
		void onLoadingStateChanged(loading.LoadingState state);
	}

	public CardsPresenter(final QuadeNexStateFetcher cardsStore,
	                      final DataSetCache cardsCache,
	                      final IdMapLoader actions,
	                      final ValueTransform tracker,
	                      final FilterDataSource screenFactory,
	                      final ConnectivityMonitor networkInfoProvider,
	                      final RefreshSignal refreshClicksHandler,
	                      final CardsConfig entityConfig) {

		this.cardsStore = cardsStore;
		this.cardsCache = cardsCache;
		this.actions = actions;

		this.tracker = tracker;

		this.screenFactory = screenFactory;

		// The constructor's networkInfoProvider argument is kept as networkInfo.
		this.networkInfo = networkInfoProvider;
		this.refreshClicks = refreshClicksHandler;

		this.entityConfig = entityConfig;

	}

}

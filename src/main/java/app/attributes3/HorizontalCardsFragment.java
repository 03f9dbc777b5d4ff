/*
 * Abstract ViewPager screen that shows one child fragment per card in a CardsPresenter's state.
 * The framework calls onViewCreated before onActivityCreated: the first sets up the pager, card
 * number indicator and fade, and the second builds the presenter and adapter and wires the
 * presenter's listeners. Between onStart and onStop, an Rx chain combines the fetched cards with
 * the page ranges the pager requests. It delivers the merged result on the main thread to a
 * subscriber that gets the presenter and a trace. When the presenter's cards are replaced, every
 * page is rebuilt and the previously shown card is selected again, and that card's id also
 * survives recreation through the saved instance state.
 */
package app.attributes3;

import optional.Absent;
import optional.Optional;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.ViewUtils;
import app.dataset.VisibleRange;
import java.lang.ref.WeakReference;
import kotlin.NoWhenBranchMatchedException;
import app.lambdas.DispatchLambda;
import zalvozo.TraceHandle;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import app.analytics.events.CardDefinitions;
import rx.internal.operators.OperatorDistinctUntilChanged;

public abstract class HorizontalCardsFragment<T extends Parcelable> extends IntentFragment {

	/**
	 * The adapter both creates pages from this class by name and casts each page to it, so the two
	 * must agree.
	 */
	public abstract Class<? extends ActionFragment<T>> getFragmentClass();

	public abstract CardsPresenter createPresenter();
	/**
	 * Called for every page the adapter instantiates, with the card at that position; the result
	 * becomes that page fragment's state.
	 */
	public abstract T createCardItem(CardData cardData);
	public abstract CardDefinitions.CardType createCardsRenderer();

	public abstract void setNavigationEnabled(boolean backwardNavigationEnabled, boolean forwardNavigationEnabled, boolean addActionEnabled);
	public abstract void refreshCards();

	public ViewPager viewPager;
	public CardsPresenter presenter;
	public CardNumberIndicator cardNumberIndicator;

	/**
	 * Id of the card to return to after the next data change. It is filled from saved state and
	 * before each change, and is absent otherwise.
	 */
	public Optional<HybridId> currentItem = (Optional<HybridId>) (Optional) Absent.INSTANCE;

	public CardsPagerAdapter pagerAdapter;
	public final PageChangeDispatcher pageListeners = new PageChangeDispatcher();
	/**
	 * Holds the fade transformer only on screens that are not large.
	 */
	public Optional<FadePageTransformer> pageTransformer = (Optional<FadePageTransformer>) (Optional) Absent.INSTANCE;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Relies on viewPager, which onViewCreated has already set; the adapter and the listeners
		// below use both.
		presenter = createPresenter();
		pagerAdapter = new CardsPagerAdapter(getChildFragmentManager(), presenter);
		// Added after onViewCreated put the card number indicator in the list, so the indicator
		// hears of each page change first.
		pageListeners.listeners.add(new ViewPager.OnPageChangeListener() {
			@Override
			public final void onPageSelected(int position) {
				// requests the pages within the offscreen limit around the selected one
				int offscreenPageLimit = viewPager.getOffscreenPageLimit();
				// With the limit of 3 set in onViewCreated, selecting position 5 sends 2 and 8,
				// and position 0 sends -3 and 3; the bounds are not clamped here.
				int index = position - offscreenPageLimit;
				int count = position + offscreenPageLimit;
				presenter.pageRequests.onNext(new VisibleRange.ItemsRange(index, count));
			}
			@Override
			public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public final void onPageScrollStateChanged(int position) {}
		});
		presenter.lifecycleToken = new Callbacks() {};
		// The pager shows the presenter's new cards, staying on the card that was on show.
		presenter.dataChangeListener = new CardsPresenter.DataChangeListener() {
			@Override
			public void onBeforeDataChanged() {
				// With no pages there is no shown card, so currentItem keeps its value, such as an
				// id restored from saved state, and the first load can still return to it.
				if (pagerAdapter.getCount() > 0) {
					currentItem = pagerAdapter.getHybridIdAt(viewPager.getCurrentItem());
				}
			}

			@Override
			public void onDataChanged() {
				// The pages are rebuilt before the pager is moved, so the position looked up below
				// refers to the new list.
				pagerAdapter.notifyDataSetChanged();
				// If no card is remembered or its id is not in the new ids, this gives -1 and the
				// pager keeps its index.
				int position = currentItem.isPresent() ? presenter.state.cardsData.ids.indexOf(currentItem.get()) : -1;
				if (position >= 0) {
					// false switches pages without the scroll animation.
					viewPager.setCurrentItem(position, false);
				}
			}
		};
		presenter.loadingStateChangeListener = state -> { };
		presenter.refreshAction = new SwitchingFunction(11, this);
		// Set last, once the presenter's listeners are in place.
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * Empty type; an anonymous instance of it is stored as the presenter's lifecycleToken.
	 */
	public interface Callbacks {
	}

	/**
	 * Turns each page's left edge into a position measured in page widths from the pager's content
	 * area, and passes that position to the subclass.
	 */
	public abstract static class BasePageTransformer implements ViewPager.PageTransformer {
		public final ViewPager pager;
		public int pageWidth;
		public int paddingLeft;

		public BasePageTransformer(final ViewPager pager) {
			this.pager = pager;
			pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
				@Override
				public final void onGlobalLayout() {
					// Runs once, because the listener removes itself: the pager's width less both
					// paddings is one page width, and it stays 0 until this first layout.
					pageWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
					paddingLeft = pager.getPaddingLeft();
					pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					// Each child present at that first layout gets a one-shot listener, so it is
					// transformed when its own layout finishes rather than waiting for the pager
					// to call transformPage.
					attachChildListeners();
				}
			});
		}

		public final void attachChildListeners() {
			for(int i = 0; i < pager.getChildCount(); i++) {
				View view = pager.getChildAt(i);
				ViewTreeObserver observer = view.getViewTreeObserver();
				ChildViewListener listener = new ChildViewListener();
				// Weak references let the transformer and the view be collected while this
				// listener is still registered.
				listener.transformer = new WeakReference<BasePageTransformer>(this);
				listener.childView = new WeakReference<View>(view);
				observer.addOnGlobalLayoutListener(listener);
			}
		}

		public final void transformPage(View page) {
			// Before the first layout pageWidth is 0, so every page gets 0. Example: with
			// pageWidth 1000, paddingLeft 40 and scrollX 2040, a page at left 2080 gives 0, one at
			// 3080 gives 1.0 and one at 1080 gives -1.0.
			transformPage(page, (pageWidth != 0 ? ((float) (page.getLeft() - pager.getScrollX() - paddingLeft) / pageWidth) : 0));
		}
		
		public static final class ChildViewListener implements ViewTreeObserver.OnGlobalLayoutListener {

			public WeakReference<View> childView;
			public WeakReference<BasePageTransformer> transformer;

			@Override
			public final void onGlobalLayout() {
				View child = childView.get();
				BasePageTransformer baseTransformer = transformer.get();
				// The listener removes itself only after handling a live child, so each live child
				// is transformed this way at most once.
				if(child != null) {
					if(baseTransformer != null) {
						baseTransformer.transformPage(child);
					}
					child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		}
		
		/**
		 * p is 0 for the page aligned with the content area and changes by 1 for each page width
		 * of offset.
		 */
		public abstract void transformPage(View view, float p);
	}
	
	public static final class FadePageTransformer extends BasePageTransformer {

		@Override
		public final void transformPage(View view, float p) {
			// Opacity falls with distance but never below 0.6: p of 0 gives 1.0, 0.25 gives 0.75,
			// and any absolute value of 0.4 or more gives 0.6.
			view.setAlpha(1.0F - Math.min(Math.abs(p), 0.4F));
			// Only a page within a tenth of a page width of the aligned position stays enabled, so
			// the side cards are disabled.
			view.setEnabled(Math.abs(p) < 0.1F);
		}

		public FadePageTransformer(ViewPager pager) {
			super(pager);
		}
	}
	
	public static final class CardNumberIndicator implements ViewPager.OnPageChangeListener {
		
		public final TextView textView;
		/**
		 * Starts at 0, which keeps the text hidden until a count is set and updateIndicator runs.
		 */
		public int cardCount = 0;
		public int currentPosition = 0;
		
		public CardNumberIndicator(TextView textView) {
			this.textView = textView;
		}
		
		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		
		@Override
		public final void onPageScrollStateChanged(int position) {}
		
		@Override
		public final void onPageSelected(int position) {
			currentPosition = position;
			updateIndicator();
		}
		
		public final void updateIndicator() {
			if(cardCount != 0) {
				// Positions are 0-based, so position 2 with 5 cards shows 3/5.
				textView.setText(String.valueOf(currentPosition + 1) + "/" + String.valueOf(cardCount));
				textView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the text's space in the layout.
				textView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public final class CardsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

		public final CardsPresenter presenter;

		public CardsPagerAdapter(FragmentManager fm, CardsPresenter presenter) {
			super(fm);
			this.presenter = presenter;
		}

		@Override
		public final int getCount() {
			// The page count follows the presenter's current ids, so the adapter must be notified
			// whenever that state is replaced.
			return presenter.state.cardsData.ids.size();
		}

		@Override
		public final int getItemPosition(final Object object) {
			// every page is treated as changed, so all pages are recreated on a data set change
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {
			// The base class either finds the fragment already attached for this position or
			// creates one through getItem.
			Object item = super.instantiateItem(container, position);

			// Throws ClassCastException if the page is not of the class getFragmentClass returns.
			ActionFragment<T> fragment = getFragmentClass().cast(item);
			CardData cardData = presenter.state.cardsData.getCard(position);
			// Card data is set on every instantiation, not only on creation, so a reused fragment
			// shows the card now at its position.
			fragment.state = createCardItem(cardData);
			fragment.restoreState(fragment.state);

			return item;
		}

		@Override
		public final Fragment getItem(int position) {
			// Each call returns a new fragment with an empty Bundle; its card data arrives later
			// in instantiateItem.
			return (ActionFragment<?>) Fragment.instantiate(getActivity(), getFragmentClass().getName(), new Bundle());
		}

		public final Optional<HybridId> getHybridIdAt(int position) {
			// Only the upper bound is checked: a position past the end, as before the first load,
			// gives absent, and so does a null id.
			if (position < presenter.state.cardsData.ids.size()) {
				return Optional.fromNullable(presenter.state.cardsData.ids.get(position));
			} else {
				return (Optional<HybridId>) (Optional) Absent.INSTANCE;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.horizontal_cards_container, container, false);
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		// Only the shown card's id is saved; onViewCreated reads it back, and the next data change
		// returns the pager to that card.
		Optional<HybridId> hybdridId = pagerAdapter.getHybridIdAt(viewPager.getCurrentItem());
		if (hybdridId.isPresent()) {
			// Nothing is stored when no card is shown, so on restore currentItem stays absent.
			outState.putParcelable("current_item", hybdridId.get());
		}

		super.onSaveInstanceState(outState);
	}

	private static String traceNameFor(CardsConfig config) {
		// Each of the three handled entity types maps to its own trace name; a null type throws
		// NullPointerException at the switch.
		switch (config.entityType) {
			case CONTACT:
				return "contacts_cards_view";
			case DEAL:
				return "deals_cards_view";
			case LEAD:
				return "leads_cards_view";
		}

		// Reached for any other entity type value.
		throw new NoWhenBranchMatchedException();
	}

	@Override
	public void onStart() {
		super.onStart();
		CardsPresenter p = presenter;

		// A new trace is started on every onStart and handed to the final subscriber along with
		// the presenter.
		TraceHandle trace = p.entityConfig.navigation.startTrace(traceNameFor(p.entityConfig));
		
		// Fetched values that pass MultiFunction.PREDICATE are cast and mapped; the result feeds
		// both cardsDataResult and cardUpdates.
		final rx.Observable cardsResult = ObservableExtensionsKt.shareLatest(p.cardsStore.fetch()
							.filter((rx.functions.Func1) MultiFunction.PREDICATE)
							.map(MultiFunction.CAST)
							.map(new SwitchingFunction(0, CardsRepresentationMapper.INSTANCE)));
		
		// switchMap drops the inner stream for an earlier card result as soon as a newer one
		// arrives; the result feeds both pageDataResult and dataUpdates.
		final rx.Observable cardsDataResult =
				ObservableExtensionsKt.shareLatest(cardsResult.switchMap(new SwitchingFunction(3, new CustomizableModel(p, 1))));
		
		// pageRequests is a BehaviorSubject, so a range pushed before this subscription is
		// replayed to it.
		final rx.Observable pageRequests = p.pageRequests.map(new SwitchingFunction(4, VisibleRangeMapper.INSTANCE));
		
		// Consecutive equal values are dropped, so selecting pages that yield the same value
		// passes nothing new downstream.
		final rx.Observable pageRequestsWithContext = pageRequests
					.map(new SwitchingFunction(5, new CustomizableModel(p, 3)))
					.lift(OperatorDistinctUntilChanged.instance());
		
		// A value passes only when its key from FieldSelector.IDS differs from the previous one,
		// so later results with the same key never reach pageData.
		final rx.Observable pageDataResult = cardsDataResult
					.map(new SwitchingFunction(6, FieldSelector.CARDS_DATA))
					.lift(new OperatorDistinctUntilChanged<>((rx.functions.Func1) new SwitchingFunction(7, FieldSelector.IDS)));
		
		// Emits once both inputs have a value, then again on each new value from either; the work
		// after it runs on the io scheduler.
		final rx.Observable pageData = rx.Observable
					.combineLatest(
							pageDataResult, 
							pageRequestsWithContext,
							new SwitchingFunction(8, LocalCardIds.INSTANCE))
					.observeOn(rx.schedulers.Schedulers.io(), rx.internal.util.RxRingBuffer.SIZE);
		
		final rx.Observable pageUpdates = pageData.map(new SwitchingFunction(9, new CustomizableModel(p, 2)));
		final rx.Observable cardUpdates = cardsResult.map(new SwitchingFunction(10, new CustomizableModel(p, 0)));
		
		// Merges cards, page and card updates into one state and delivers it on the scheduler from
		// AndroidSchedulers.mainThread().
		final rx.Observable dataUpdates = rx.Observable.combineLatest(cardsDataResult, pageUpdates, cardUpdates, new SwitchingFunction(1, CardDataMerger.INSTANCE))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE);
		
		// Nothing arrives here until cardsDataResult, pageUpdates and cardUpdates have each
		// emitted at least once.
		final rx.Subscription binding = dataUpdates.subscribe(new SwitchingFunction(2, new DispatchLambda(28, trace, p))::accept);
		
		// Kept in the presenter's composite so that onStop can end it.
		RxUtils.addSubscription(p.subscriptions, binding);
	}

	@Override
	public void onStop () {
		super.onStop();
		// clear unsubscribes the chain built in onStart but leaves the composite usable, so the
		// next onStart can add a new one.
		presenter.subscriptions.clear();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		final TextView numberIndicux = (TextView) view.findViewById(R.id.card_number_indicator);
		cardNumberIndicator = new CardNumberIndicator(numberIndicux);
		
		// Drops listeners left from an earlier view before adding the indicator; onActivityCreated
		// adds the page-request listener after it.
		pageListeners.listeners.clear();
		pageListeners.listeners.add(cardNumberIndicator);
		
		viewPager = (ViewPager) view.findViewById(R.id.horizonal_cards_view_pager);
		viewPager.setOnPageChangeListener(pageListeners);
		// Syncs the indicator with the pager before any page change; with cardCount still 0 it
		// stays hidden.
		cardNumberIndicator.currentPosition = viewPager.getCurrentItem();
		cardNumberIndicator.updateIndicator();
		
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.horizontal_cards_page_margin));
		// Keeps three pages alive on each side and sets how far from the selected page
		// onPageSelected asks for data.
		viewPager.setOffscreenPageLimit(3);
		
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new DealCardPagerLayoutListener(this, viewPager));

		// Large screens get no fade, so pageTransformer stays absent there.
		if (!ViewUtils.isLargeScreen(getContext())) {
			FadePageTransformer transformer = new FadePageTransformer(viewPager);
			
			pageTransformer = Optional.fromNullable(transformer);
			viewPager.setPageTransformer(false, transformer);
		}
		
		if (savedInstanceState != null) {
			// Absent if nothing was saved under current_item.
			currentItem = Optional.fromNullable((HybridId) savedInstanceState.getParcelable("current_item"));
		}
		super.onViewCreated(view, savedInstanceState);
	}
}

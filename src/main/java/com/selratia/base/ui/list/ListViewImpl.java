/*
 * Android side of the list screen: it inflates a layout holding a loading view, a default empty
 * screen, an offline screen and a RecyclerView with a fast scroller, and exposes the adapter's
 * click subjects as RxJava 1 streams. createView() inflates the layout, and attachHeader() must
 * then run on that view before any other call, since it looks up the child views and builds the
 * layout manager and SectionedListAdapter that the other methods read. Fields still null when read
 * make those methods throw UninitializedPropertyAccessException; showTitle() is the only one
 * besides createView() that does not depend on attachHeader().
 */
package com.selratia.base.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.widget.OfflineEmptyScreenView;
import com.selratia.base.widget.emptyscreen.EmptyScreenView;
import com.selratia.base.widget.snackbar.SnackbarBuilder;
import com.selratia.base.widget.snackbar.TwoActionsSnackbar;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.list.items.ActionableItemClicks;
import app.list.items.SectionedListAdapter;

import mentions.MentionResolver;

import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import rx.internal.operators.OperatorAsObservable;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public final class ListViewImpl implements ListView {
    /**
     * Handed to the SectionedListAdapter built in attachHeader().
     */
    public final DataSourceProvider lifecycleEvents;
    public final MentionResolver textProcessor;
    /**
     * adapter, offlineEmptyView, layoutManager, recyclerView, loadingView and defaultEmptyView are
     * set only by attachHeader() and stay null until then.
     */
    public SectionedListAdapter adapter;
    public final Activity activity;
    public final Context context;
    public OfflineEmptyScreenView offlineEmptyView;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public View loadingView;
    public EmptyScreenView defaultEmptyView;
    /**
     * Its enableFastScroll flag decides whether the fast scroller is shown.
     */
    public final ListSpec.ViewOptions viewSpec;

    public ListViewImpl(final Context context, final ListSpec.ViewOptions viewSpec, final MentionResolver textProcessor, final DataSourceProvider lifecycleEvents, final Activity activity) {
        Intrinsics.checkNotNullParameter(textProcessor, "textProcessor");
        this.context = context;
        this.viewSpec = viewSpec;
        this.textProcessor = textProcessor;
        this.lifecycleEvents = lifecycleEvents;
        this.activity = activity;
    }

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: group only supplies layout parameters, and the caller adds the
        // returned view itself.
        final View view = inflater.inflate(R.layout.recycler_view_mvp, group, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final void attachHeader(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All lookups go through the given view, so it must be the one inflated by createView(); a
        // missing id throws NullPointerException from the check, and a view of the wrong class
        // throws ClassCastException at the cast.
        final View loadingView = view.findViewById(R.id.empty_loading);
        Intrinsics.checkNotNullExpressionValue(loadingView, "findViewById(...)");
        this.loadingView = loadingView;
        final View emptyView = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(emptyView, "findViewById(...)");
        this.defaultEmptyView = (EmptyScreenView) emptyView;
        final View offlineView = view.findViewById(R.id.offline_empty);
        Intrinsics.checkNotNullExpressionValue(offlineView, "findViewById(...)");
        this.offlineEmptyView = (OfflineEmptyScreenView) offlineView;
        final View listView = view.findViewById(R.id.recyclerList);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
        this.recyclerView = (RecyclerView) listView;
        final Context context = this.context;
        // Vertical and not reversed, so position 0 is the top row that setRefreshing() scrolls to
        // and getCardCount() measures from.
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // A new adapter is built on each call; streams taken earlier from actionClicks(),
        // cardClicks() and the other event methods stay tied to the old adapter, so the presenter
        // has to subscribe only after attachHeader().
        this.adapter = new SectionedListAdapter(context, this.textProcessor, this.lifecycleEvents);
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        final LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manager");
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        final SectionedListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        final VerticalRecyclerViewFastScroller verticalRecyclerViewFastScroller = (VerticalRecyclerViewFastScroller) view.findViewById(R.id.fast_scroller);
        final RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        verticalRecyclerViewFastScroller.setRecyclerView(recyclerView2);
        verticalRecyclerViewFastScroller.setSectionIndicator((xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator) view.findViewById(R.id.fast_scroller_section_title_indicator));
        // The scroller is bound to the list either way; enableFastScroll only controls its
        // visibility.
        verticalRecyclerViewFastScroller.setVisibility(this.viewSpec.enableFastScroll ? View.VISIBLE : View.GONE);
    }

    @Override
    public final rx.Observable<Unit> refreshRequests() {
        final OfflineEmptyScreenView offlineEmptyView = this.offlineEmptyView;
        if (offlineEmptyView != null) {
            // Clicks on the offline screen's action button are mapped to Unit and turned from an
            // RxJava 2 stream into an RxJava 1 one; with DROP, clicks that arrive while downstream
            // has no outstanding demand are discarded.
            final io.reactivex.Observable clicks = com.jakewharton.rxbinding2.view.RxView.clicks(offlineEmptyView.actionButton);
            return RxUtils.toObservableWithStrategy(new io.reactivex.internal.operators.observable.ObservableMap<>(clicks, com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE), io.reactivex.BackpressureStrategy.DROP);
        }
        Intrinsics.throwUninitializedPropertyAccessException("offlineEmptyView");
        throw null;
    }

    @Override
    public final void showCards(final List<? extends ListItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        final SectionedListAdapter adapter = this.adapter;
        if (adapter != null) {
            // Hands the list to the adapter as List<ListItem>; the presenter passes an empty list
            // here to clear the rows in every non-ready state.
            adapter.setItems((List<ListItem>) items);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
        throw null;
    }

    @Override
    public final void showTitle(final int n) {
        final View viewById = this.activity.findViewById(R.id.content_above_app_bar);
        // The snackbar is anchored on the activity's content_above_app_bar view and its text is
        // the string resource n, so n must be a valid resource id.
        final SnackbarBuilder snackbar = TwoActionsSnackbar.make(viewById, viewById.getResources().getText(n), -2);
        snackbar.dismissible = true;
        snackbar.show();
    }

    @Override
    public final rx.Observable<ActionableItemClicks.ActionableItemClickData> actionClicks() {
        final SectionedListAdapter adapter = this.adapter;
        if (adapter != null) {
            final OperatorAsObservable operator = OperatorAsObservable.instance();
            // asObservable hides the adapter's subject, so subscribers can only listen and cannot
            // push values into it; the presenter forwards these to selectionHandler while resumed.
            return adapter.rowListener.actionableItemClicks.lift(operator);
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
        throw null;
    }

    @Override
    public final rx.Observable<ListItem.CardItem> cardClicks() {
        final SectionedListAdapter adapter = this.adapter;
        if (adapter != null) {
            final OperatorAsObservable operator = OperatorAsObservable.instance();
            // Backed by the adapter's clickSubject; the presenter tracks only the first click per
            // sync state id.
            return adapter.clickSubject.lift(operator);
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
        throw null;
    }

    @Override
    public final void hideLoading() {
        final View loadingView = this.loadingView;
        if (loadingView != null) {
            // Only hides the loading view; the presenter calls this for every state other than
            // loading.
            loadingView.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
        throw null;
    }

    @Override
    public final void showEmptyState(final HeaderStyle.Default emptyScreenData) {
        Intrinsics.checkNotNullParameter(emptyScreenData, "emptyScreenData");
        final EmptyScreenView defaultEmptyView = this.defaultEmptyView;
        if (defaultEmptyView != null) {
            defaultEmptyView.setVisibility(View.VISIBLE);
            final EmptyScreenView defaultEmptyView2 = this.defaultEmptyView;
            if (defaultEmptyView2 != null) {
                defaultEmptyView2.setTitle(emptyScreenData.header);
                final EmptyScreenView defaultEmptyView3 = this.defaultEmptyView;
                if (defaultEmptyView3 != null) {
                    int icon;
                    // Each of the four image kinds maps to its 72dp icon; any other value throws
                    // NoWhenBranchMatchedException.
                    switch (emptyScreenData.image) {
                        case CONTACTS:
                            icon = R.drawable.ic_material_contacts_72dp;
                            break;
                        case LEADS:
                            icon = R.drawable.ic_material_leads_72dp;
                            break;
                        case DEALS:
                            icon = R.drawable.ic_material_deals_72dp;
                            break;
                        case COMPANY:
                            icon = R.drawable.ic_material_building_72dp;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    defaultEmptyView3.setIcon(icon);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("defaultEmptyView");
                throw null;
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("defaultEmptyView");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultEmptyView");
        throw null;
    }

    @Override
    public final void onRetry() {
        final EmptyScreenView defaultEmptyView = this.defaultEmptyView;
        if (defaultEmptyView != null) {
            // Only hides the default empty screen; the presenter calls onRetry() for the loading,
            // offline and ready states.
            defaultEmptyView.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultEmptyView");
        throw null;
    }

    @Override
    public final void setRefreshing(final boolean b) {
        // true smooth-scrolls to position 0 and false jumps there at once; the presenter passes
        // true when the first fully visible row is below position 40.
        if (b) {
            final RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        else {
            final RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.scrollToPosition(0);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public final void scrollToTop() {
        final OfflineEmptyScreenView offlineEmptyView = this.offlineEmptyView;
        if (offlineEmptyView != null) {
            // Only makes the offline screen visible; the presenter calls scrollToTop() for the
            // offline state.
            offlineEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("offlineEmptyView");
        throw null;
    }

    @Override
    public final void refreshList() {
        final OfflineEmptyScreenView offlineEmptyView = this.offlineEmptyView;
        if (offlineEmptyView != null) {
            // Only hides the offline screen; the presenter calls refreshList() for the loading,
            // empty and ready states.
            offlineEmptyView.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("offlineEmptyView");
        throw null;
    }

    @Override
    public final int getCardCount() {
        final LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager != null) {
            // Returns the adapter position of the first fully visible row, or -1
            // (RecyclerView.NO_POSITION) when no row is fully visible, rather than a number of
            // cards.
            return layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        Intrinsics.throwUninitializedPropertyAccessException("manager");
        throw null;
    }

    @Override
    public final rx.Observable<ListItem.CardItem> cardSelections() {
        final SectionedListAdapter adapter = this.adapter;
        if (adapter != null) {
            final OperatorAsObservable operator = OperatorAsObservable.instance();
            // Backed by the adapter's selection state; the presenter turns each selection into a
            // sync-indicator shown event.
            return adapter.selectionState.clicks.lift(operator);
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
        throw null;
    }

    @Override
    public final rx.Observable<Unit> pullToRefreshes() {
        final SectionedListAdapter adapter = this.adapter;
        if (adapter != null) {
            final OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
            // Backed by the adapter's name-filter click listener; the presenter resets the name
            // filter on each event.
            return adapter.nameFilterClickListener.subject.lift(operator);
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
        throw null;
    }

    @Override
    public final rx.Observable<ListItem.CardItem> cardLongClicks() {
        final SectionedListAdapter adapter = this.adapter;
        if (adapter != null) {
            final OperatorAsObservable operator = OperatorAsObservable.instance();
            // Backed by the adapter's item click listener; the presenter forwards each item to
            // listSpec.onItemClick while resumed.
            return adapter.itemClickListener.clicks.lift(operator);
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
        throw null;
    }

    @Override
    public final void showLoading() {
        final View loadingView = this.loadingView;
        if (loadingView != null) {
            // Only shows the loading view; hideLoading() is what hides it again.
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
        throw null;
    }
}

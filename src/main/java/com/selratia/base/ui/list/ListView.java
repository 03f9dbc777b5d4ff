/*
 * Contract for a list screen: it creates its view, fills it with cards, a header, a title or an
 * empty state, and controls loading, refreshing and scrolling. User input comes back as rx
 * Observables for action clicks, card clicks, long clicks, selections, refresh requests and
 * pull-to-refresh gestures.
 */
package com.selratia.base.ui.list;

import kotlin.Unit;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.list.items.ActionableItemClicks;

import java.util.List;

public interface ListView {
    void attachHeader(View view);

    rx.Observable<ActionableItemClicks.ActionableItemClickData> actionClicks();

    rx.Observable<ListItem.CardItem> cardClicks();

    rx.Observable<ListItem.CardItem> cardLongClicks();

    rx.Observable<ListItem.CardItem> cardSelections();

    void hideLoading();

    void onRetry();

    void refreshList();

    rx.Observable<Unit> refreshRequests();

    rx.Observable<Unit> pullToRefreshes();

    void scrollToTop();

    void setRefreshing(boolean refreshing);

    void showCards(List<? extends ListItem> list);

    /**
     * Takes the header built by a ListConfigFactory such as the blueprints' empty-state classes.
     */
    void showEmptyState(HeaderStyle.Default emptyState);

    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    int getCardCount();

    void showLoading();

    void showTitle(int titleRes);
}

/*
 * Shows the card list. setupView inflates the layout, binds the loading view and the RecyclerView,
 * attaches a vertical list driven by an IxtaBexEpoxyController, and builds a Paginator from that
 * controller and its layout manager. The show methods push state into the controller, and the
 * Observable getters expose its click streams and its debounced viewport changes. setupView must
 * run before any other method, since each of them reads fields it assigns.
 */
package com.selratia.base.ui.ixtabex.view;

import app.ixtabex.state.IxtaBexCard;
import app.ixtabex.state.IxtaBexView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;

import com.selratia.base.R;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.ixtabex.view.epoxy.IxtaBexEpoxyController;

import kotlin.jvm.internal.Intrinsics;

import app.visits.minimap.DelegatingCallback;


import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * RecyclerView-backed IxtaBexView whose cards are rendered by an Epoxy controller.
 */
public final class AndroidIxtaBexView implements IxtaBexView {

    @BindView(R.id.loading)
    public View loading;
    @BindView(android.R.id.list)
    public RecyclerView recyclerView;
    public Unbinder unbinder;
    public IxtaBexEpoxyController epoxyController;
    /**
     * Holds the controller as its viewport source together with the layout manager, and getCards
     * reads that source.
     */
    public Paginator paginator;

    @Override
    public void setupView(LayoutInflater inflate, ViewGroup container) {
        View view = inflate.inflate(R.layout.fragment_centers, container, true);
        // Fills the @BindView fields; recyclerView is used on the following lines, so binding has
        // to come first.
        Unbinder bind = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.unbinder = bind;

        this.epoxyController = new IxtaBexEpoxyController();


        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(epoxyController.getAdapter());
        // With no item animator, card updates replace rows without change animations.
        recyclerView.setItemAnimator(null);


        Paginator pager = new Paginator();
        pager.source = epoxyController;
        pager.layoutManager = layoutManager;
        paginator = pager;
    }

    @Override
    public Observable<List<IxtaBexCard>> getCards() {
        Observable viewportChanges = paginator.source.getViewportChanges();
        // A viewport change is passed on only after 150 ms with no newer change, so a fling yields
        // one emission instead of one per scroll step.
        Observable debounce = viewportChanges.debounce(150 , TimeUnit.MILLISECONDS);
        // Each settled viewport change is mapped, through a callback built around the paginator,
        // to a list of cards.
        return debounce.map(new DelegatingCallback(6, new ContactEditLambda(18 , paginator)).returningCall);
    }

    @Override
    public Observable<IxtaBexCard> getSelectedCard() {
        return epoxyController.getDeleteActionClicks();
    }

    @Override
    public void showCards(List<? extends IxtaBexCard> cards) {
        Intrinsics.checkNotNullParameter(cards, "cards");
        epoxyController.setCards(cards);
    }

    @Override
    public void showEmptyState() {
        // Passes null as the text, while showMessage passes a non-null string to the same setter.
        epoxyController.setEmptyStateText(null);
    }

    @Override
    public Observable<Unit> getActions() {
        return epoxyController.getAddButtonClicks();
    }

    @Override
    public void showMessage(String emptyStateText) {
        Intrinsics.checkNotNullParameter(emptyStateText, "emptyStateText");
        epoxyController.setEmptyStateText(emptyStateText);

    }

    @Override
    public void showCount(int unsupportedSmartListsCount) {
        epoxyController.setUnsupportedSmartListsCount(unsupportedSmartListsCount);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        epoxyController.setFilteredByName(loading);
    }

    @Override
    public Observable<IxtaBexCard> getCardSelections() {
        IxtaBexEpoxyController controller = epoxyController;
        if (controller != null) {
            return controller.getCardsClicks();
        }
        // Throws if setupView has not yet created the controller, so the return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
        return null;
    }

}

/*
 * Drives the visit screen: it builds an info bar and a vertical list backed by an Epoxy
 * controller, renders each visit state into the subtitle, list, edit button and delete menu item,
 * and merges list actions, button clicks and menu selections into one navigation stream. Its four
 * helper fields start null and are filled by attachActivity, detachActivity, createContentView and
 * createHeaderView. Each method that reads one of them throws a Kotlin
 * UninitializedPropertyAccessException naming the field if its setup call has not run. Menu
 * visibility flows through OptionsMenuController, whose property change invalidates the activity
 * menu so that prepareMenu reads the new value.
 */
package daldetor.visit;

import kotlin.collections.CollectionsKt;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locationpicker3.MapFunctionAdapter;
import app.reactive.RxUtils;

import io.reactivex.BackpressureStrategy;


import com.airbnb.epoxy.EpoxyController;
import com.selratia.base.R;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitActivity;
import com.selratia.base.ui.visits.daldetor.view.DaldeTorVisitEpoxyController;
import com.selratia.base.widget.InfoBarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import mappers.CardMapper;

import rx.internal.operators.OperatorAsObservable;
import rx.internal.operators.OnSubscribeFromIterable;

import rx.Observable;

import io.reactivex.internal.operators.observable.ObservableMap;

import com.jakewharton.rxbinding2.view.RxView;

import visit.daldetor.VisitGeoFabListener;
import visit.daldetor.VisitGeoView;

public final class DaldeTorVisitPresenter implements VisitGeoView {
    /**
     * Receives the showNoAccess flag whenever a close state is rendered.
     */
    public final VisitGeoFabListener host;
    /**
     * These helpers are null until their setup call runs; every read checks first and throws with
     * the field name.
     */
    public InfoBarController infoBarController;
    public DaldeTorVisitEpoxyController controller;
    public RecyclerView recyclerView;
    public FabController fabController;
    public OptionsMenuController optionsMenuController;

    public DaldeTorVisitPresenter(VisitGeoFabListener host) {
        this.host = host;
    }

    /**
     * Inflates the info bar layout into the container. With attachToRoot true the inflater returns
     * the container itself, so both the lookup and the returned view are the container, not the
     * layout root.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.view_geo_visit_info_bar, container, true);
        View findViewById = inflate.findViewById(R.id.info_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.infoBarController = new InfoBarController((InfoBarView) findViewById);
        return inflate;
    }

    @Override
    public final View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        // Uses the same attach pattern as createContentView. Each call makes a fresh Epoxy
        // controller, replacing any earlier one, and render and events use whichever controller
        // was made last.
        View view = inflater.inflate(R.layout.recycler_view_layout_top_padding, container, true);
        View findViewById = view.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.recyclerView = (RecyclerView) findViewById;
        this.controller = new DaldeTorVisitEpoxyController();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.getContext();
        // The list is vertical and not reversed, so items lay out top to bottom in model order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        EpoxyController epoxyController = this.controller;
        if (epoxyController != null) {
            // The adapter belongs to the Epoxy controller, so list content changes only through
            // setData in render.
            recyclerView2.setAdapter(epoxyController.getAdapter());
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("controller");
        throw null;
    }

    /**
     * Despite its name, this method creates the edit button controller; render and events throw
     * until it has run.
     */
    @Override
    public final void detachActivity(DaldeTorVisitActivity activity) {
        Object fabProperties = FabController.PROPERTIES;
        View findViewById = activity.findViewById(R.id.edit_fab);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        FloatingActionButton editFab = (FloatingActionButton) findViewById;
        this.fabController = new FabController(editFab);
    }

    /**
     * Needs attachActivity to have run, although the controller is only checked here. The delete
     * item must come from this menu resource for prepareMenu to find it.
     */
    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        if (this.optionsMenuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsMenuController");
            throw null;
        }
        menuInflater.inflate(R.menu.menu_view_geo_visit, menu);
    }

    /**
     * Shows the delete item only when the last render asked for it. Before any loaded state the
     * flag is still false, so the item stays hidden.
     */
    @Override
    public final void prepareMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        OptionsMenuController optionsMenuController = this.optionsMenuController;
        if (optionsMenuController != null) {
            menu.findItem(R.id.menu_delete).setVisible(((Boolean) optionsMenuController.deleteVisitVisible.getValue(OptionsMenuController.PROPERTIES[0])).booleanValue());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("optionsMenuController");
            throw null;
        }
    }

    @Override
    public final void render(VisitGeoView.VisitGeoState viewModel) {
        String headerSubtitle;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // A close state only forwards showNoAccess to the host and returns, leaving the subtitle,
        // list, button and menu as they were.
        if (viewModel instanceof VisitGeoView.VisitGeoState.VisitGeoCloseState) {
            this.host.setFabVisible(((VisitGeoView.VisitGeoState.VisitGeoCloseState) viewModel).showNoAccess);
            return;
        }
        InfoBarController infoBarController = this.infoBarController;
        if (infoBarController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoBarController");
            throw null;
        }
        // The subtitle is null while loading and comes from the visit header once loaded; any
        // other state type throws NoWhenBranchMatchedException.
        if (viewModel.equals(VisitGeoView.VisitGeoState.VisitGeoLoadingState.INSTANCE) || (viewModel instanceof VisitGeoView.VisitGeoState.VisitGeoCloseState)) {
            headerSubtitle = null;
        } else {
            if (!(viewModel instanceof VisitGeoView.VisitGeoState.VisitGeoLoadedState)) {
                throw new NoWhenBranchMatchedException();
            }
            headerSubtitle = ((VisitGeoView.VisitGeoState.VisitGeoLoadedState) viewModel).visitHeader.subtitle;
        }
        infoBarController.infoBarView.setSubtitle(headerSubtitle);
        DaldeTorVisitEpoxyController daldeTorVisitEpoxyController = this.controller;
        if (daldeTorVisitEpoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        // The whole state goes to the list, including the loading state.
        daldeTorVisitEpoxyController.setData(viewModel);
        FabController fabController = this.fabController;
        if (fabController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabController");
            throw null;
        }
        // This is true only for a loaded state with showEditFab set, so a loading state hides the
        // button.
        fabController.visibility.setValue(FabController.PROPERTIES[0], (viewModel instanceof VisitGeoView.VisitGeoState.VisitGeoLoadedState) && ((VisitGeoView.VisitGeoState.VisitGeoLoadedState) viewModel).showEditFab);
        OptionsMenuController optionsMenuController = this.optionsMenuController;
        if (optionsMenuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsMenuController");
            throw null;
        }
        // Setting the flag fires ObservableMenuProperty.afterChange. The options menu is
        // invalidated only when the value flips, for example false to true, so prepareMenu runs
        // again; setting true twice does nothing.
        optionsMenuController.deleteVisitVisible.setValue(OptionsMenuController.PROPERTIES[0], (viewModel instanceof VisitGeoView.VisitGeoState.VisitGeoLoadedState) && ((VisitGeoView.VisitGeoState.VisitGeoLoadedState) viewModel).showDeleteOption);
    }

    /**
     * Needs the list, button and menu controllers to exist. Each call builds a new merged stream
     * from three sources; merge completes only when all three complete and errors if any one
     * errors.
     */
    @Override
    public final Observable<VisitGeoView.VisitGeoNavigation> events() {
        DaldeTorVisitEpoxyController daldeTorVisitEpoxyController = this.controller;
        if (daldeTorVisitEpoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        Observable<VisitGeoView.VisitGeoNavigation> actionsObservable = daldeTorVisitEpoxyController.getActionsObservable();
        FabController fabController = this.fabController;
        if (fabController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabController");
            throw null;
        }
        FloatingActionButton floatingActionButton = fabController.fab;
        // Button clicks come from RxJava 2 and are bridged to an RxJava 1 observable with LATEST
        // backpressure, so under pressure only the newest click is kept.
        io.reactivex.Observable viewClickObservable = RxView.clicks(floatingActionButton);
        CardMapper cardMapper = CardMapper.INSTANCE;
        // Fab clicks, throttled so that a double tap opens the editor once
        Observable fabClicks = RxUtils.toObservableWithStrategy(new ObservableMap<>(viewClickObservable, cardMapper), BackpressureStrategy.LATEST).throttleFirst(300L, TimeUnit.MILLISECONDS);
        Lambda lambda = DefaultStateLambda.INSTANCE;
        // DefaultStateLambda ignores the click value and yields the up navigation.
        Observable fabActions = fabClicks.map(new MapFunctionAdapter(21, lambda));
        OptionsMenuController optionsMenuController = this.optionsMenuController;
        if (optionsMenuController != null) {
            // Menu actions come from a BehaviorSubject hidden behind asObservable, so subscribers
            // cannot push into it. A new subscriber first receives the latest menu action, if
            // there is one.
            return Observable.merge(Observable.create(new OnSubscribeFromIterable<>((Iterable) CollectionsKt.listOf(actionsObservable, fabActions, optionsMenuController.actions.lift(OperatorAsObservable.instance())))));
        }
        Intrinsics.throwUninitializedPropertyAccessException("optionsMenuController");
        throw null;
    }

    /**
     * Creates the menu controller. inflateMenu, prepareMenu, render, events and onMenuItemSelected
     * all need it.
     */
    @Override
    public final void attachActivity(DaldeTorVisitActivity activity) {
        this.optionsMenuController = new OptionsMenuController(activity);
    }

    /**
     * Only the delete item is handled: it emits the back navigation on the menu subject and
     * returns true. Any other item returns false, so the activity can handle it.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        boolean handled;
        Intrinsics.checkNotNullParameter(item, "item");
        OptionsMenuController optionsMenuController = this.optionsMenuController;
        if (optionsMenuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsMenuController");
            throw null;
        }
        if (item.getItemId() == R.id.menu_delete) {
            optionsMenuController.actions.onNext(VisitGeoView.VisitGeoNavigation.VisitGeoBackNavigation.INSTANCE);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}

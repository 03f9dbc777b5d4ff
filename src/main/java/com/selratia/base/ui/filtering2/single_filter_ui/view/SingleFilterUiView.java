/*
 * Android view layer for a single-list filter screen that shows one BaseSingleFilterUiController
 * in a RecyclerView. createView must run before onViewCreated. onViewCreated binds the views,
 * builds the controller with this view as its click listener and with two interceptors, and
 * connects the adapter, and every method that goes through getController fails until it has run.
 * Incoming parts, action button settings, rebuild requests and saved state go to the controller.
 * Header clicks and refresh requests are pushed into PublishSubjects and exposed as read-only
 * Observables.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.List;

import app.ui.main.LongRunningOperationToolbar;
import app.filtering.empty.FilterEmptyStateUpdater;
import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;
import filtering.ui.SingleFilterView;
import app.filter.padding.PaddingModelInserter;
import rx.internal.operators.OperatorAsObservable;
import toolbar.TitleHelper;

public final class SingleFilterUiView implements SingleFilterView, ActionButtonListener {
    public Unbinder unbinder;
    public BaseSingleFilterUiController controller;
    public LongRunningOperationToolbar emptyHelper;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public final FragmentActivity activity;
    public final Fragment fragment;
    /**
     * PublishSubjects keep no value, so refresh requests and clicks sent while nobody subscribes
     * are lost.
     */
    public final rx.subjects.PublishSubject<Unit> retrySubject;
    public final rx.subjects.PublishSubject<ActionButtonMode> actionButtonModeSubject;

    public SingleFilterUiView(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.retrySubject = rx.subjects.PublishSubject.create();
        this.actionButtonModeSubject = rx.subjects.PublishSubject.create();
    }

    /**
     * Throws Kotlin's uninitialized-property exception until onViewCreated has assigned the
     * controller.
     */
    public final BaseSingleFilterUiController getController() {
        BaseSingleFilterUiController baseSingleFilterUiController = this.controller;
        if (baseSingleFilterUiController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        return baseSingleFilterUiController;
    }

    @Override
    public final void onActionButtonClick(ActionButtonMode actionButtonMode) {
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        // The controller's header handler calls this; the mode reaches subscribers of
        // observeActionButtonClicks.
        this.actionButtonModeSubject.onNext(actionButtonMode);
    }

    @Override
    public final void saveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Epoxy writes the saved view state of the controller's models into the bundle;
        // restoreState hands it back.
        getController().onSaveInstanceState(outState);
    }

    @Override
    public final rx.Observable<Unit> observeRefreshRequests() {
        OperatorAsObservable operator = OperatorAsObservable.instance();
        return this.retrySubject.lift(operator);
    }

    @Override
    public final rx.Observable<SingleFilterUiPartIdentifier> observeUserInput() {
        // Returns RxJava's shared empty Observable, which completes on subscription without
        // emitting.
        rx.Observable<SingleFilterUiPartIdentifier> empty = rx.internal.operators.EmptyObservableHolder.instance();
        Intrinsics.checkNotNullExpressionValue(empty, "empty(...)");
        return empty;
    }

    @Override
    public final void setUserInput(SingleFilterUiPartIdentifier identifier, ActionButtonSettings state) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // The identifier is only null-checked, because this list has a single header. A null state
        // removes the header on the next build.
        getController().setActionButtonSettings(state);
    }

    @Override
    public final void setTextValue(SingleFilterUiPartIdentifier identifier, CharSequence title) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(title, "title");
    }

    @Override
    public final rx.Observable<ActionButtonMode> observeActionButtonClicks() {
        OperatorAsObservable operator = OperatorAsObservable.instance();
        return this.actionButtonModeSubject.lift(operator);
    }

    @Override
    public final rx.Observable<Unit> observeModelsInitialized() {
        // Backed by the controller's BehaviorSubject, so a subscription made after a build still
        // gets its signal.
        return getController().getModelsInitializedObservable();
    }

    @Override
    public final void showPart(SingleFilterUiPartIdentifier identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
    }

    @Override
    public final void requestRefresh() {
        this.retrySubject.onNext(Unit.INSTANCE);
    }

    @Override
    public final void setUiParts(List<? extends FilterModelBuilder> uiParts) {
        // Replacing the parts schedules a model build through the controller's delegate.
        getController().setSingleFilterUiPartViews(uiParts);
    }

    @Override
    public final void restoreState(Bundle savedState) {
        getController().onRestoreInstanceState(savedState);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the caller attaches the returned root.
        View inflate = inflater.inflate(R.layout.fragment_single_filter_ui, container, false);
        Integer iconRes = R.drawable.ic_material_filter;
        // Built here from the inflated root because onViewCreated needs it for the empty-state
        // interceptor.
        this.emptyHelper = new LongRunningOperationToolbar(this.activity, inflate, iconRes, R.string.filter_empty_helper_title, 0);
        Intrinsics.checkNotNull(inflate);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Fills recyclerView from the layout; reading it before this throws.
        Unbinder bind = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.unbinder = bind;
        BaseSingleFilterUiController baseSingleFilterUiController = new BaseSingleFilterUiController(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        LongRunningOperationToolbar emptyHelper = this.emptyHelper;
        if (emptyHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
        // Epoxy runs interceptors after each buildModels in the order they were added, so
        // FilterEmptyStateUpdater sees the models before PaddingModelInserter runs.
        baseSingleFilterUiController.addInterceptor(new FilterEmptyStateUpdater(recyclerView, emptyHelper));
        baseSingleFilterUiController.addInterceptor(new PaddingModelInserter());
        // Assigned only after both interceptors are attached, so no build requested through
        // getController runs without them.
        this.controller = baseSingleFilterUiController;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.setItemAnimator(new FilterItemAnimator());
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // The controller's Epoxy adapter supplies the items, and the default LinearLayoutManager
        // lays them out vertically.
        recyclerView3.setAdapter(getController().getAdapter());
        recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext()));
    }

    @Override
    public final void rebuildModels() {
        // Only schedules a build; Epoxy runs buildModels later, not inside this call.
        getController().requestModelBuild();
    }

    @Override
    public final void setTitle(CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Goes to the TitleHelper resolved from the owning fragment rather than to any view held
        // here.
        TitleHelper.from(this.fragment).setTitle(title);
    }
}

package com.selratia.base.ui.filtering2.single_filter_ui.view;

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

import emptystate.EmptyHelper;
import app.filtering.empty.FilterEmptyStateUpdater;
import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;
import filtering.ui.SingleFilterView;
import app.filter.padding.PaddingModelInserter;
import rx.internal.operators.s0_2;
import toolbar.TitleHelper;

/**
 * Single-list filter screen: one RecyclerView driven by a single controller, with no tabs, so part
 * selection and part titles are ignored.
 */
public final class SingleFilterUiView implements SingleFilterView, ActionButtonListener {
    public Unbinder unbinder;
    public BaseSingleFilterUiController controller;
    public EmptyHelper emptyHelper;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public final FragmentActivity activity;
    public final Fragment fragment;
    /**
     * Refresh and action button subjects have no initial value; only events after subscription are
     * delivered.
     */
    public final px.b_2<ru.n_2> retrySubject;
    public final px.b_2<ActionButtonMode> actionButtonModeSubject;

    public SingleFilterUiView(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.retrySubject = px.b_2.V();
        this.actionButtonModeSubject = px.b_2.V();
    }

    /**
     * Throws if called before onViewCreated has created the controller.
     */
    public final BaseSingleFilterUiController getController() {
        BaseSingleFilterUiController baseSingleFilterUiController = this.controller;
        if (baseSingleFilterUiController == null) {
            fv.k_2.l("controller");
            throw null;
        }
        return baseSingleFilterUiController;
    }

    @Override
    public final void onActionButtonClick(ActionButtonMode actionButtonMode) {
        fv.k_2.f(actionButtonMode, "actionButtonMode");
        this.actionButtonModeSubject.onNext(actionButtonMode);
    }

    @Override
    public final void saveInstanceState(Bundle outState) {
        fv.k_2.f(outState, "outState");
        // Throws if called before onViewCreated, because the controller must already exist.
        getController().onSaveInstanceState(outState);
    }

    @Override
    public final bx.m_2<ru.n_2> observeRefreshRequests() {
        s0_2<Object> operator = s0_2.a_2.a;
        return this.retrySubject.v(operator);
    }

    @Override
    public final bx.m_2<SingleFilterUiPartIdentifier> observeSelectedPart() {
        // There is only one part, so no selection events are ever emitted.
        bx.m_2<SingleFilterUiPartIdentifier> empty = rx.internal.operators.b_2.c();
        fv.k_2.e(empty, "empty(...)");
        return empty;
    }

    @Override
    public final void setActionButtonSettings(SingleFilterUiPartIdentifier identifier, ActionButtonSettings state) {
        fv.k_2.f(identifier, "identifier");
        // The identifier is checked but otherwise unused; the single controller holds one set of
        // settings.
        getController().setActionButtonSettings(state);
    }

    @Override
    public final void setPartTitle(SingleFilterUiPartIdentifier identifier, CharSequence title) {
        // Titles per part do not apply to this layout, so only the arguments are validated.
        fv.k_2.f(identifier, "identifier");
        fv.k_2.f(title, "title");
    }

    @Override
    public final bx.m_2<ActionButtonMode> observeActionButtonClicks() {
        s0_2<Object> operator = s0_2.a_2.a;
        return this.actionButtonModeSubject.v(operator);
    }

    @Override
    public final bx.m_2<ru.n_2> observeModelsInitialized() {
        return getController().getModelsInitializedObservable();
    }

    @Override
    public final void showPart(SingleFilterUiPartIdentifier identifier) {
        // Nothing to switch to with a single list; only the argument is validated.
        fv.k_2.f(identifier, "identifier");
    }

    @Override
    public final void requestRefresh() {
        this.retrySubject.onNext(ru.n_2.a);
    }

    @Override
    public final void setUiParts(List<? extends SingleFilterUiPartView> uiParts) {
        getController().setSingleFilterUiPartViews(uiParts);
    }

    @Override
    public final void restoreInstanceState(Bundle savedState) {
        // Requires the controller, so this must run after onViewCreated.
        getController().onRestoreInstanceState(savedState);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fv.k_2.f(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_single_filter_ui, container, false);
        Integer iconRes = R.drawable.ic_material_filter;
        // Must run before onViewCreated, which reads emptyHelper to build the empty state
        // interceptor.
        this.emptyHelper = new EmptyHelper(this.activity, inflate, iconRes, R.string.filter_empty_helper_title, 0);
        fv.k_2.c(inflate);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        fv.k_2.f(view, "view");
        // Binding must come first so recyclerView is set before the controller and adapter are
        // wired up.
        Unbinder bind = ButterKnife.a(view, this);
        fv.k_2.e(bind, "bind(...)");
        this.unbinder = bind;
        BaseSingleFilterUiController baseSingleFilterUiController = new BaseSingleFilterUiController(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            fv.k_2.l("recyclerView");
            throw null;
        }
        EmptyHelper emptyHelper = this.emptyHelper;
        if (emptyHelper == null) {
            fv.k_2.l("emptyHelper");
            throw null;
        }
        // Interceptors run in the order added: the empty state updater first, then padding
        // insertion.
        baseSingleFilterUiController.addInterceptor(new FilterEmptyStateUpdater(recyclerView, emptyHelper));
        baseSingleFilterUiController.addInterceptor(new PaddingModelInserter());
        this.controller = baseSingleFilterUiController;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            fv.k_2.l("recyclerView");
            throw null;
        }
        recyclerView2.setItemAnimator(new FilterItemAnimator());
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            fv.k_2.l("recyclerView");
            throw null;
        }
        recyclerView3.setAdapter(getController().getAdapter());
        // Vertical list; 1 is the vertical orientation constant.
        recyclerView3.setLayoutManager(new LinearLayoutManager(1));
    }

    @Override
    public final void rebuildModels() {
        getController().requestModelBuild();
    }

    @Override
    public final void setTitle(CharSequence title) {
        fv.k_2.f(title, "title");
        TitleHelper.from(this.fragment).setTitle(title);
    }
}

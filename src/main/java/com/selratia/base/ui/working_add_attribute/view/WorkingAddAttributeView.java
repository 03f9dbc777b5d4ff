/*
 * Implements the attribute picker view over a RecyclerView driven by
 * WorkingAddAttributeController. createView inflates the layout and builds the empty-state helper,
 * and bindView must follow it. bindView binds the RecyclerView, creates the controller, attaches
 * an interceptor that uses both, and sets the adapter and layout manager. Suggestions arrive
 * through showSuggestions, and picked attributes leave through observeSelection, which reads the
 * relay that the controller's item handlers feed.
 */
package com.selratia.base.ui.working_add_attribute.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;

import com.airbnb.epoxy.EpoxyController;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.attributes.AttributePickerView;
import app.attributes2.AttributeSupport;
import app.ui.main.LongRunningOperationToolbar;
import interceptors.RecyclerEmptyInterceptor;

public final class WorkingAddAttributeView implements AttributePickerView {
    /**
     * Set in bindView and used in onPause, where unbinding clears recyclerView through the
     * generated binding.
     */
    public Unbinder unbinder;
    /**
     * Created anew in each bindView; getController throws until then.
     */
    public WorkingAddAttributeController controller;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Built in createView; bindView throws if createView has not run first.
     */
    public LongRunningOperationToolbar emptyHelper;
    public final Activity activity;
    public final SearchQueryStore searchTermRouter;
    /**
     * Lives as long as this view, so observeSelection keeps reading the same subject even when
     * bindView replaces the controller.
     */
    public final AttributeSelectionRelay selectionRelay = new AttributeSelectionRelay(0);

    public WorkingAddAttributeView(Activity activity, SearchQueryStore searchTermRouter) {
        Intrinsics.checkNotNullParameter(searchTermRouter, "searchTermRouter");
        this.activity = activity;
        this.searchTermRouter = searchTermRouter;
    }

    @Override // app.attributes.AttributePickerView
    public final void onCreate(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        getController().onSaveInstanceState(outState);
    }

    @Override // app.attributes.AttributePickerView
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; attaching it is left to the caller.
        View view = inflater.inflate(R.layout.fragment_working_list_add_attribute, container, false);
        Integer icon = R.drawable.ic_material_filter;
        this.emptyHelper = new LongRunningOperationToolbar(this.activity, view, icon, R.string.filter_empty_helper_title, 0);
        return view;
    }

    @Override // app.attributes.AttributePickerView
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Unbinder boundUnbinder = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(boundUnbinder, "bind(...)");
        this.unbinder = boundUnbinder;
        // The controller is created only after ButterKnife has filled recyclerView, and before the
        // interceptor and adapter are set, since both read it through getController.
        this.controller = new WorkingAddAttributeController(this, this.searchTermRouter);
        EpoxyController controller = getController();
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelper;
        if (longRunningOperationToolbar != null) {
            // The interceptor receives both the list and the empty-state helper, which is why this
            // branch needs emptyHelper to be set.
            controller.addInterceptor(new RecyclerEmptyInterceptor(recyclerView2, longRunningOperationToolbar));
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(getController().getAdapter());
                // The default LinearLayoutManager is vertical, so each item takes its own row.
                recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext()));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
        throw null;
    }

    @Override // app.attributes.AttributePickerView
    public final void onPause() {
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            // After unbinding, recyclerView is null and a second call throws from the binding, so
            // bindView must run again before the list is used.
            unbinder.unbind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("unbinder");
            throw null;
        }
    }

    @Override // app.attributes.AttributePickerView
    public final void onResume() {
        this.activity.finish();
    }

    @Override // app.attributes.AttributePickerView
    public final Observable<AttributeSupport> observeSelection() {
        // distinctUntilChanged drops a pick equal to the one just before it, so tapping the same
        // attribute twice in a row emits once.
        OperatorDistinctUntilChanged<Object, Object> distinctUntilChanged = OperatorDistinctUntilChanged.instance();
        return this.selectionRelay.subject.lift(distinctUntilChanged);
    }

    @Override // app.attributes.AttributePickerView
    public final void onSaveInstanceState2(Bundle savedState) {
        getController().onRestoreInstanceState(savedState);
    }

    @Override // app.attributes.AttributePickerView
    public final void showSuggestions(List<AttributeSection> list) {
        // Hands the sections to the controller, whose property observer requests the rebuild;
        // calling this before bindView throws.
        getController().setSectionsWithAttributes(list);
    }

    public final WorkingAddAttributeController getController() {
        WorkingAddAttributeController workingAddAttributeController = this.controller;
        if (workingAddAttributeController != null) {
            return workingAddAttributeController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("controller");
        throw null;
    }
}

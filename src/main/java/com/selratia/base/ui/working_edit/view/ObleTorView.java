/*
 * Android-side implementation of WorkingListView for editing a working list. createView inflates
 * the screen and builds the empty-state helper; bindView then binds the recycler view and bottom
 * bar, creates the Epoxy controller and attaches its adapter. Taps on the controller's rows flow
 * into five BehaviorSubjects, which the observe methods expose read-only. Calls such as
 * showAttributes, showName and dismiss update the list or the action bar, or show toasts.
 * createView must run before bindView, and bindView before showAttributes or getBottomBar;
 * otherwise the Kotlin uninitialized-property checks throw.
 */
package com.selratia.base.ui.working_edit.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes2.AttributeSupport;

import kotlin.jvm.internal.Intrinsics;

import app.filtering3.SortingClick;
import app.filtering3.WorkingListView;

import app.ui.main.LongRunningOperationToolbar;

import app.workinglist2.AppliedAttributeViewData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selratia.base.R;

import java.util.List;

import rx.subjects.BehaviorSubject;

import rx.Observable;

import kotlin.Unit;

import rx.internal.operators.OperatorAsObservable;

import interceptors.RecyclerEmptyInterceptor;

public final class ObleTorView implements WorkingListView {

    /**
     * Serves as the context for toasts and the layout manager, and is cast to AppCompatActivity
     * for the action bar, so it must be one whenever those methods run.
     */
    public final Activity activity;

    /**
     * Set by ButterKnife during bindView and set back to null when the binding is unbound.
     */
    @BindView(R.id.manage_working_list_bottom_bar)
    public ManageWorkingListBottomBar bottomBarView;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so the last click made
     * before subscribing is still delivered.
     */
    public final BehaviorSubject<AttributeSupport> attributeClicks;
    public final BehaviorSubject<AttributeSupport> attributeRemoveClicks;
    public final BehaviorSubject<Unit> addAttributeClicks;
    public final BehaviorSubject<SortingClick> sortingClicks;
    public final BehaviorSubject<Unit> saveClicks;

    /**
     * Replaced by a new controller on every bindView call.
     */
    public ObleTorController controller;

    /**
     * Set only by createView; bindView throws if it is still null.
     */
    public LongRunningOperationToolbar emptyHelper;

    public Unbinder unbinder;

    /**
     * Holds the last value passed to setFilteringEnabled and is what isSortable returns; it stays
     * false until that method is called.
     */
    public boolean busy;

    public ObleTorView(Activity activity) {
        this.activity = activity;
        this.attributeClicks = BehaviorSubject.create();
        this.addAttributeClicks = BehaviorSubject.create();
        this.sortingClicks = BehaviorSubject.create();
        this.attributeRemoveClicks = BehaviorSubject.create();
        this.saveClicks = BehaviorSubject.create();
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Constructs ObleTorView_ViewBinding, which throws if recycler_view or
        // manage_working_list_bottom_bar is absent from view.
        Unbinder bind = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.unbinder = bind;
        // The controller must exist before the interceptor and adapter are attached below; a
        // second bindView call replaces both.
        controller = new ObleTorController(this);
        RecyclerView recyclerView2 = this.recyclerView;
        ObleTorController obleTorController = null;
        if (recyclerView2 == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            recyclerView2 = null;
        }
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelper;
        if (longRunningOperationToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            longRunningOperationToolbar = null;
        }
        // Wraps the recycler view and the empty helper built in createView into an interceptor
        // that the controller runs on its models.
        RecyclerEmptyInterceptor recyclerEmptyInterceptor = new RecyclerEmptyInterceptor(recyclerView2, longRunningOperationToolbar);
        ObleTorController obleTorController2 = this.controller;
        obleTorController2.addInterceptor(recyclerEmptyInterceptor);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            recyclerView3 = null;
        }
        ObleTorController obleTorController3 = this.controller;
        if (obleTorController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        } else {
            obleTorController = obleTorController3;
        }
        // The adapter comes from the controller; rows appear only after setData is called through
        // showAttributes.
        recyclerView3.setAdapter(obleTorController.getAdapter());
        // A vertical layout that is not reversed, so the first model sits at the top.
        recyclerView3.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot false, the caller is left to add the returned view to container.
        View layout = inflater.inflate(R.layout.fragment_working_list_edit, container, false);
        // Built here because bindView needs it and throws without it.
        emptyHelper = new LongRunningOperationToolbar(this.activity, layout, Integer.valueOf(R.drawable.ic_material_filter), R.string.filter_empty_helper_title, 0);
        return layout;
    }

    @Override
    public void dismiss() {
        Toast.makeText(this.activity, R.string.working_list_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Observable<AttributeSupport> observeAttributeSelections() {
        // Lifting with OperatorAsObservable hides the subject behind a plain Observable, so
        // subscribers cannot push values into it.
        return this.attributeClicks.lift(OperatorAsObservable.instance());
    }

    @Override
    public Observable<Unit> observeSaveClicks() {
        return this.addAttributeClicks.lift(OperatorAsObservable.instance());
    }

    @Override
    public Observable<SortingClick> observeSortingClicks() {
        return this.sortingClicks.lift(OperatorAsObservable.instance());
    }

    @Override
    public ManageWorkingListBottomBar getBottomBar() {
        ManageWorkingListBottomBar manageWorkingListBottomBar = this.bottomBarView;
        if (manageWorkingListBottomBar != null) {
            return manageWorkingListBottomBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bottomBarView");
        return null;
    }

    @Override
    public boolean isSortable() {
        return this.busy;
    }

    @Override
    public void showAttributes(List<AppliedAttributeViewData> appliedAttributesViewData) {
        Intrinsics.checkNotNullParameter(appliedAttributesViewData, "appliedAttributesViewData");
        ObleTorController obleTorController = this.controller;
        if (obleTorController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            obleTorController = null;
        }
        // setData triggers buildModels on the controller; this throws if bindView has not run yet.
        obleTorController.setData(appliedAttributesViewData);
    }

    @Override
    public Observable<AttributeSupport> observeAttributeRemovals() {
        return this.attributeRemoveClicks.lift(OperatorAsObservable.instance());
    }

    @Override
    public void showError() {
        ActionBar supportActionBar = ((AppCompatActivity) this.activity).getSupportActionBar();
        // Throws if the activity has no support action bar.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_material_close_inverse);
    }

    @Override
    public void showProgress() {
        ActionBar supportActionBar = ((AppCompatActivity) this.activity).getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setTitle("");
    }

    @Override
    public void hideProgress() {
        Unbinder unbinder = this.unbinder;
        if (unbinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unbinder");
            unbinder = null;
        }
        // Clears recyclerView and bottomBarView through the binding. A second call throws
        // IllegalStateException from the binding, and getBottomBar afterwards throws too.
        unbinder.unbind();
    }

    @Override
    public void showName(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ActionBar supportActionBar = ((AppCompatActivity) this.activity).getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setTitle(title);
    }

    @Override
    public void showEmptyState() {
        this.activity.finish();
    }

    @Override
    public void setFilteringEnabled(boolean enabled) {
        // isSortable reads this value.
        this.busy = enabled;
    }

    @Override
    public Observable<Unit> observeCancelClicks() {
        return this.saveClicks.lift(OperatorAsObservable.instance());
    }

    @Override
    public void onStart() {
        // Each start pushes Unit into the subject that observeCancelClicks exposes; because it is
        // a BehaviorSubject, a subscriber that arrives later still receives it.
        this.saveClicks.onNext(Unit.INSTANCE);
    }

    @Override
    public void onStop() {
        Toast.makeText(this.activity, R.string.filtering_unsupported, Toast.LENGTH_LONG).show();
    }

    /**
     * The name shows as the action bar title, which takes no input: there is no name field to
     * make editable or to focus.
     */
    @Override
    public void setNameEditable(boolean editable) {
    }

    @Override
    public void focusName() {
    }
}

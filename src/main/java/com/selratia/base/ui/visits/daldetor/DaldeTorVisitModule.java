/*
 * Supplies the bindings for the visit screen's component: the activity's intent, a screen host
 * wrapping the activity, and the activity itself as the exit, edit, related-entity and delete
 * listener. The other provide methods take a concrete implementation, reject null, and return it
 * as the interface or base type the screen code asks for. The module keeps only the activity it
 * was built with in DaldeTorVisitActivity.onCreate, so the listeners it hands out all point back
 * to that one activity.
 */
package com.selratia.base.ui.visits.daldetor;

import android.content.Intent;

import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;

import app.visit.daldetor.DaldeTorVisitStateMapper;
import app.visit.daldetor.ViewStateMapper;

import kotlin.jvm.internal.Intrinsics;

import visit.daldetor.VisitGeoDismissListener;
import visit.daldetor.VisitGeoFabListener;
import visit.daldetor.VisitGeoLinkListener;
import visit.daldetor.VisitGeoUriListener;
import visit.daldetor.VisitGeoView;

import app.loaders.IntentDataSource;
import app.loaders.DaldeTorVisitArgsProvider;
import app.loaders.DaldeTorVisitModel;
import app.loaders.VisitEvents;
import app.loaders.VisitTracker;


public final class DaldeTorVisitModule {

    private final DaldeTorVisitActivity activity;

    public DaldeTorVisitModule(DaldeTorVisitActivity daldeTorVisitActivity) {
        Intrinsics.checkNotNullParameter(daldeTorVisitActivity, "activity");
        this.activity = daldeTorVisitActivity;
    }

    /**
     * Returns a new FragmentActivityHost on each call, all wrapping the same activity.
     */
    public final ScreenHost provideContextHost() {
        return new FragmentActivityHost(this.activity);
    }

    /**
     * The activity answers this request by showing the delete confirmation rather than deleting.
     */
    public final VisitGeoDismissListener provideDeleteConfirmationListener() {
        return this.activity;
    }

    public final VisitEvents provideEventLogger(VisitTracker visitTracker) {
        Intrinsics.checkNotNullParameter(visitTracker, "logger");
        return visitTracker;
    }

    /**
     * The activity handles this by finishing, optionally after a no-access toast.
     */
    public final VisitGeoFabListener provideExitListener() {
        return this.activity;
    }

    public final VisitGeoUriListener provideGoToEditListener() {
        return this.activity;
    }

    public final VisitGeoLinkListener provideGoToRelatedEntityListener() {
        return this.activity;
    }

    /**
     * The intent that started the activity; when launched through Launcher its data is the visit
     * URI.
     */
    public final Intent provideIntent() {
        Intent intent = this.activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return intent;
    }

    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory fragmentLoaderObservableFactory) {
        Intrinsics.checkNotNullParameter(fragmentLoaderObservableFactory, "impl");
        return fragmentLoaderObservableFactory;
    }

    public final DaldeTorVisitMvp.Model provideModel(DaldeTorVisitModel daldeTorVisitModel) {
        Intrinsics.checkNotNullParameter(daldeTorVisitModel, "model");
        return daldeTorVisitModel;
    }

    /**
     * The parameter is a different class with the same simple name from another package; it is
     * returned as this package's presenter interface.
     */
    public final DaldeTorVisitPresenter providePresenter(app.visit.daldetor.DaldeTorVisitPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /**
     * The view is supplied by the DaldeTorVisitPresenter class of the daldetor.visit package, so
     * that class also serves as the screen's VisitGeoView.
     */
    public final VisitGeoView provideView(daldetor.visit.DaldeTorVisitPresenter daldeTorVisitView) {
        Intrinsics.checkNotNullParameter(daldeTorVisitView, "view");
        return daldeTorVisitView;
    }

    /**
     * Binds the state mapper implementation to the ViewStateMapper type.
     */
    public final ViewStateMapper provideDaldeTorVisitConverter(DaldeTorVisitStateMapper daldeTorVisitStateMapper) {
        Intrinsics.checkNotNullParameter(daldeTorVisitStateMapper, "converter");
        return daldeTorVisitStateMapper;
    }

    /**
     * The intent data source doubles as the provider of the model's arguments.
     */
    public final DaldeTorVisitArgsProvider provideDaldeTorVisitModelArgProvider(IntentDataSource intentDataSource) {
        Intrinsics.checkNotNullParameter(intentDataSource, "provider");
        return intentDataSource;
    }
}

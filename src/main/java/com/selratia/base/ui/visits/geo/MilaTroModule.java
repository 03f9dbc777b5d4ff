/*
 * Supplies the objects for the geo visit screen's component. Most single-argument methods
 * null-check an implementation and return it unchanged under its interface type. Several methods
 * hand out the activity itself as a listener for exit, retry, dismiss and selection events. Others
 * expose things the activity owns: its launch intent, its support fragment manager and a screen
 * host. providesConfirmationListener is the only method that changes the type of its argument, by
 * casting the model.
 */
package com.selratia.base.ui.visits.geo;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import ui.callbacks.DismissListener;
import ui.callbacks.MilaTroData;
import ui.callbacks.RetryListener;
import ui.callbacks.SelectionListener;
import ui.callbacks.VisibilityListener;

import com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.ui.visits.geo.model.ContentResolverMilaTroStore;
import com.selratia.base.ui.visits.geo.model.EditMilaTroModel;
import com.selratia.base.ui.visits.geo.model.MilaTroEditModel;
import com.selratia.base.ui.visits.geo.model.MilaTroEventDispatcher;
import com.selratia.base.ui.visits.geo.model.MilaTroModel;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;
import com.selratia.base.ui.visits.geo.model.MilaTroStore;
import com.selratia.base.ui.visits.geo.model.MilaTroView;
import com.selratia.base.ui.visits.geo.model.IntentMilaTroModelArgsProvider;
import com.selratia.base.ui.visits.geo.model.LocalInsertMilaTroModel;
import com.selratia.base.ui.visits.geo.model.LocalInsertDataFetcher;
import com.selratia.base.ui.visits.geo.model.RemoteInsertMilaTroModel;
import com.selratia.base.ui.visits.geo.model.RemoteInsertDataFetcher;
import com.selratia.base.ui.visits.geo.view.MilaTroViewImpl;
import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;

import kotlin.jvm.internal.Intrinsics;

import milatro.MilaTroPresenter;
import milatro.MilaTroViewStateMapper;
import milatro.LocationStatusFormatter;
import milatro.ResourcesLocationStatusFormatter;
import milatro.ViewStateMapper;

import app.notes.mentions.MentionsFuxCallbacks;
import app.notes.mentions.MentionsFuxCondition;
import app.notes.mentions.MentionsFuxDisplay;
import app.notes.mentions.MentionsFuxNotSeenPolicy;

import app.visits.outcome.VisitDialogPresenter;
import app.visits.outcome.VisitPicker;

import visit.daldetor.VisitGeoFabListener;

import app.visits.geo.ActivityResultHost;
import app.visits.geo.ActivityResultHostImpl;
import app.visits.geo.ActivitySource;
import app.visits.geo.ActivityWrapperSource;
import app.visits.geo.InsertDataLoader;
import app.visits.geo.LocationVerificationUseCase;
import app.visits.geo.MentionPickerLauncher;
import app.visits.geo.MentionPickerSource;
import app.visits.geo.RelatedEntityLoader;
import app.visits.geo.RelatedEntityRepository;
import app.visits.geo.UriIdResolver;
import app.visits.geo.VisitIdResolver;

public final class MilaTroModule {
    /**
     * This is the activity passed in from MilaTroActivity.onCreate; every provider without
     * arguments returns it or something taken from it.
     */
    private final MilaTroActivity activity;

    public MilaTroModule(MilaTroActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final ScreenHost provideContextHost() {
        // Each call creates a new FragmentActivityHost around the same activity.
        return new FragmentActivityHost(activity);
    }

    public final EditMilaTroModel provideEditDataFetcher(MilaTroEditModel editDataFetcher) {
        Intrinsics.checkNotNullParameter(editDataFetcher, "editDataFetcher");
        // The argument goes back unchanged, only typed as its interface; the single-argument
        // providers below follow the same pattern unless stated otherwise.
        return editDataFetcher;
    }

    public final MilaTroView provideEventLogger(MilaTroEventDispatcher logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return logger;
    }

    public final VisitGeoFabListener provideExitListener() {
        // Exit events go to MilaTroActivity.setFabVisible, which finishes the screen.
        return activity;
    }

    public final ViewStateMapper provideMilaTroConverter(MilaTroViewStateMapper converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        return converter;
    }

    public final MilaTroModelArgsProvider provideMilaTroModelArgProvider(IntentMilaTroModelArgsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final Intent provideIntent() {
        // getIntent is read at each call, so after the activity calls setIntent this returns the
        // newer intent.
        Intent intent = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return intent;
    }

    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory impl) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    public final LocalInsertDataFetcher provideLocalInsertDataFetcher(LocalInsertMilaTroModel localDataFetcher) {
        Intrinsics.checkNotNullParameter(localDataFetcher, "localDataFetcher");
        return localDataFetcher;
    }

    public final RelatedEntityLoader provideLocalRelatedEntityInfoFetcher(RelatedEntityRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final LocationStatusFormatter provideLocationInfoConverter(ResourcesLocationStatusFormatter converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        return converter;
    }

    public final RetryListener provideLocationPermissionDeniedDontAskHandler() {
        // The activity is the retry target, so a retry shows the location permission snackbar
        // through MilaTroActivity.onRetry.
        return activity;
    }

    public final ActivitySource provideLocationSettingsChangeHandler(ActivityWrapperSource handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        return handler;
    }

    public final InsertDataLoader provideLocationVerificator(LocationVerificationUseCase verificator) {
        Intrinsics.checkNotNullParameter(verificator, "verificator");
        return verificator;
    }

    public final MentionsFuxCallbacks provideMentionsFuxController(MentionsFuxDisplay controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        return controller;
    }

    public final MilaTroMvp.Model provideModel(MilaTroModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    public final MilaTroStateHolder providePresenter(MilaTroPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    public final RemoteInsertDataFetcher provideRemoteInsertDataFetcher(RemoteInsertMilaTroModel remoteDataFetcher) {
        Intrinsics.checkNotNullParameter(remoteDataFetcher, "remoteDataFetcher");
        return remoteDataFetcher;
    }

    public final MentionPickerSource provideUserMentionProcessor(MentionPickerLauncher processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    public final MilaTroData provideView(MilaTroViewImpl view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    public final DismissListener provideVisitLoggedFeedbackProvider() {
        // The activity's onDismiss shows the visit-logged success toast.
        return activity;
    }

    public final MarkerRepository provideVisitOutcomesFetcher(LazyGeoEntityRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * MilaTroActivity forwards every onActivityResult to the object returned here.
     */
    public final ActivityResultHost providesActivityWrapper(ActivityResultHostImpl activityWrapper) {
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        return activityWrapper;
    }

    public final VisibilityListener providesConfirmationListener(MilaTroMvp.Model model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The cast throws ClassCastException if the model does not also implement
        // VisibilityListener. The activity sends confirmed discard and location dialogs to this
        // object.
        return (VisibilityListener) model;
    }

    public final SelectionListener providesConfirmationProvider() {
        // Selection events reach onSelect and onClear, which open the discard and location
        // confirmation dialogs.
        return activity;
    }

    public final FragmentManager providesFragmentManager() {
        // This is the same fragment manager the activity uses to show its confirmation dialogs.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        return supportFragmentManager;
    }

    public final MentionsFuxCondition providesMentionsFuxPreferences(MentionsFuxNotSeenPolicy mentionsFuxPreferences) {
        Intrinsics.checkNotNullParameter(mentionsFuxPreferences, "mentionsFuxPreferences");
        return mentionsFuxPreferences;
    }

    public final MilaTroStore providesPersister(ContentResolverMilaTroStore perister) {
        Intrinsics.checkNotNullParameter(perister, "perister");
        return perister;
    }

    public final UriIdResolver providesRemoteIdFetcher(VisitIdResolver fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final VisitPicker providesTalvaVioPicker(VisitDialogPresenter picker) {
        Intrinsics.checkNotNullParameter(picker, "picker");
        return picker;
    }
}

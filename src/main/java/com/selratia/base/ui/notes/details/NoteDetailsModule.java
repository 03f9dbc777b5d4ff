package com.selratia.base.ui.notes.details;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dependency bindings for the note details screen (NoteDetailsComponent reads them). It holds the
 * screen's activity and its view; each provider mostly returns its argument typed as the interface
 * that is needed, as NoteEditModule does for the edit screen.
 */
public final class NoteDetailsModule {
    public final FragmentActivity activity;
    public final NoteDetailsView view;

    public NoteDetailsModule(FragmentActivity activity, NoteDetailsView view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(view, "view");
        this.activity = activity;
        this.view = view;
    }

    public final NoteSelectionListener providesNoteDetailsInteractionsLogger(NoteActionsController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        return controller;
    }

    public final Lifecycle providesPresenter(NoteDetailsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /** The details screen shows its note actions. */
    public final ActionsVisibility providesViewStateProvider() {
        return new ActionsVisibility(true);
    }

    /** The activity's loader manager, fetched when a load starts. */
    public final LoaderObservable providesLoaderObservables() {
        return new LoaderObservable(activity, LoaderManager.getInstance(activity));
    }

    public final NoteIdProvider providesNoteFetcherIdProvider(ZeroIdentifier idProvider) {
        Intrinsics.checkNotNullParameter(idProvider, "idProvider");
        return idProvider;
    }

    public final NoteDetailsViewModel providesModel(NoteRepositoryImpl model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /** The note and its entity, as the activity was started with them. */
    public final NoteIntentArgs providesIdsProvider() {
        return new NoteIntentArgs(activity.getIntent());
    }

    public final NoteDetailsView providesView() {
        return view;
    }
}

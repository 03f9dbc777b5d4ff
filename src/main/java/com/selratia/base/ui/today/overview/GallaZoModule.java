/*
 * Supplies the objects the today overview screen is built from. The fragment given at construction
 * is handed back both as its container type and as a plain Fragment. The model, presenter and view
 * methods return their argument unchanged, typed as the interface callers ask for. Only the badge
 * method makes a new object, a BadgeCountFetchers built from three count fetchers.
 */
package com.selratia.base.ui.today.overview;

import androidx.fragment.app.Fragment;

import app.badges.ActionableCountFetcher;
import app.badges.BadgeCountFetchers;
import app.badges.UnreadEmailsCountFetcher;
import app.badges.UnreadMessagesCountFetcher;
import app.today.GallaZoSource;
import app.today2.GallaZoContainer;
import app.today2.GallaZoFragment;
import app.today2.GallaZoScreen;
import app.gallazo.ScreenLifecycle;
import app.gallazo.GallaZoController;
import app.gallazo.GallaZoView;
import app.mirolix.GallaZoPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class GallaZoModule {

    private final GallaZoFragment fragment;

    /**
     * The fragment is stored once, so both fragment methods return the same instance.
     */
    public GallaZoModule(GallaZoFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final GallaZoContainer providesContainerProvider() {
        return fragment;
    }

    public final Fragment providesFragment() {
        return fragment;
    }

    /**
     * Returns the given source itself, typed as the controller. The null check makes a missing
     * argument fail here rather than later in a caller.
     */
    public final GallaZoController providesModel(GallaZoSource gallaZoModel) {
        Intrinsics.checkNotNullParameter(gallaZoModel, "gallaZoModel");
        return gallaZoModel;
    }

    public final ScreenLifecycle providesPresenter(GallaZoPresenter gallaZoPresenter) {
        Intrinsics.checkNotNullParameter(gallaZoPresenter, "gallaZoPresenter");
        return gallaZoPresenter;
    }

    /**
     * The three fetchers go to the BadgeCountFetchers constructor in the order emails, missed
     * calls, text messages. Each call creates a new instance.
     */
    public final BadgeCountFetchers providesTodayCommunicationCountFetcher(UnreadEmailsCountFetcher unreadEmailsCountFetcher, ActionableCountFetcher unseenMissedCallsCountFetcher, UnreadMessagesCountFetcher unreadTextMessagesCountFetcher) {
        Intrinsics.checkNotNullParameter(unreadEmailsCountFetcher, "unreadEmailsCountFetcher");
        Intrinsics.checkNotNullParameter(unseenMissedCallsCountFetcher, "unseenMissedCallsCountFetcher");
        Intrinsics.checkNotNullParameter(unreadTextMessagesCountFetcher, "unreadTextMessagesCountFetcher");
        return new BadgeCountFetchers(unreadEmailsCountFetcher, unseenMissedCallsCountFetcher, unreadTextMessagesCountFetcher);
    }

    /**
     * Returns the screen object itself, so the view and the screen are one instance.
     */
    public final GallaZoView providesView(GallaZoScreen gallaZoView) {
        Intrinsics.checkNotNullParameter(gallaZoView, "gallaZoView");
        return gallaZoView;
    }
}

/*
 * Builds the rows of the today overview list from one GallaZoViewData and turns user callbacks
 * from those rows into GallaZoEvent values on one stream. buildModels adds a top row, then the
 * today widget row, then the navigation row. All three listener objects post into the same
 * PublishSubject, which actions() exposes read-only. The swipe callback reports a dismissal
 * through that same path. Subscribers see only events sent after they subscribe, because a
 * PublishSubject does not replay.
 */
package com.selratia.base.ui.today.overview.view;

import rx.Observable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.EpoxyTouchHelper;

import app.today.AskForReviewAnswer;
import app.gallazo.GallaZoViewData;
import app.gallazo.GallaZoEvent;

import kotlin.jvm.internal.Intrinsics;

import app.dialog2.AskForReviewEpoxyModel;
import app.greeting.GreetingsModel;
import app.navigation.NavigationItemsEpoxyModel;
import app.today2.AskForReviewActionsHolder;
import app.today2.AskForReviewListener;
import app.today2.GallaZoActionListener;

import app.gallazo.widget.TodayWidgetEpoxyModel;

import rx.subjects.PublishSubject;

import rx.internal.operators.OperatorAsObservable;

public final class GallaZoEpoxyController extends TypedEpoxyController<GallaZoViewData> {

    /**
     * Declared before the three listeners because field initializers run top to bottom, and each
     * listener is constructed with this subject.
     */
    private final PublishSubject<GallaZoEvent> actionsSubject = PublishSubject.create();
    private final GallaZoActionListener todayWidgetCallbackToActionsConverter = new GallaZoActionListener(actionsSubject);
    private final AskForReviewActionsHolder raldeVioCallbackToActionsConverter = new AskForReviewActionsHolder(actionsSubject);
    private final AskForReviewListener askForReviewCallbackToActionsConverter = new AskForReviewListener(actionsSubject);

    @Override
    public void buildModels(GallaZoViewData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The top row is either the review prompt or the greetings, never both. When
        // askForReviewScreenData is non-null, the greetings row is left out for that build.
        if (data.askForReviewScreenData != null) {
            AskForReviewEpoxyModel askForReviewModel = new AskForReviewEpoxyModel(data.askForReviewScreenData, askForReviewCallbackToActionsConverter);
            // Fixed string ids let Epoxy match rows across rebuilds, so every id added in one
            // build must differ from the others.
            askForReviewModel.id("ask for review");
            add(askForReviewModel);
        } else {
            GreetingsModel greetingsModel = new GreetingsModel(data.greetingsData);
            greetingsModel.id("greetings");
            add(greetingsModel);
        }
        TodayWidgetEpoxyModel todayWidgetModel = new TodayWidgetEpoxyModel(data.todayWidgetData, todayWidgetCallbackToActionsConverter);
        todayWidgetModel.id("today widget");
        add(todayWidgetModel);
        NavigationItemsEpoxyModel navigationModel = new NavigationItemsEpoxyModel(data.navigationItemsCount, raldeVioCallbackToActionsConverter);
        navigationModel.id("navigation items");
        add(navigationModel);
    }

    public final Observable<GallaZoEvent> actions() {
        // Wrapping with OperatorAsObservable hides the subject, so callers can subscribe but
        // cannot push events into it.
        return actionsSubject.lift(OperatorAsObservable.instance());
    }

    /**
     * Intended for Epoxy's touch helper on the review row. A completed swipe in either direction
     * counts as a dismissal.
     */
    private final EpoxyTouchHelper.SwipeCallbacks<AskForReviewEpoxyModel> askForReviewSwipeCallback = new EpoxyTouchHelper.SwipeCallbacks<AskForReviewEpoxyModel>() {
        @Override
        public final void onSwipeCompleted(AskForReviewEpoxyModel model, android.view.View itemView, int position, int direction) {
            Intrinsics.checkNotNullParameter(model, "model");
            // Uses the same listener as the review row itself, so a swipe reaches actions() as a
            // DISMISSED answer for the screen held by the swiped model.
            GallaZoEpoxyController.this.askForReviewCallbackToActionsConverter.onResult(model.screenData.screen, AskForReviewAnswer.DISMISSED);
        }

    };

    public final EpoxyTouchHelper.SwipeCallbacks<AskForReviewEpoxyModel> getAskForReviewSwipeCallback() {
        return askForReviewSwipeCallback;
    }
}

/*
 * Turns the visit screen's view state into a list of Epoxy models and exposes user interaction as
 * rx events. For a loading state it emits a single loading model. For a loaded state it emits up
 * to five rows: optional existing-visit, related-entity and location rows, then the outcome
 * selector and note editor, which are always present. Callbacks handed to those models push into
 * PublishSubjects. actions merges four of them, while note cursor moves are exposed separately
 * through getNoteFieldCursorChanges.
 */
package com.selratia.base.ui.visits.geo.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.visits.geo2.MilaTroViewData;
import app.visits.geo2.MultiLayoutModel;

import rx.Observable;

import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import rx.internal.operators.OperatorOnBackpressureLatest;

import ui.callbacks.MilaTroData;

public final class MilaTroViewEpoxyController extends TypedEpoxyController<MilaTroViewData> {

    /**
     * Each subject is fed only by callbacks created in buildModels. Subscribers see only events
     * that occur after they subscribe, since PublishSubject does not replay.
     */
    private final rx.subjects.PublishSubject<MilaTroData.ViewEvent.NoteChanged> noteUpdates = rx.subjects.PublishSubject.create();
    private final rx.subjects.PublishSubject<MilaTroData.ViewEvent.RetryClicked> retryClicks = rx.subjects.PublishSubject.create();
    private final rx.subjects.PublishSubject<MilaTroData.ViewEvent.OutcomeSelectorClicked> outcomeClicks = rx.subjects.PublishSubject.create();
    private final rx.subjects.PublishSubject<MilaTroData.ViewEvent.EditingChanged> noteFieldFocused = rx.subjects.PublishSubject.create();
    /**
     * Kept out of actions(); MilaTroViewImpl reads it with withLatestFrom to attach the current
     * cursor position to menu events.
     */
    private final rx.subjects.PublishSubject<Integer> noteFieldCursorChanges = rx.subjects.PublishSubject.create();

    @Override
    public void buildModels(MilaTroViewData viewData) {
        Intrinsics.checkNotNullParameter(viewData, "data");
        MilaTroData.ViewState viewState = viewData.viewModel;
        // The loading state is compared by equality with its singleton. A state that is neither
        // Loading nor Loaded adds no models.
        if (Intrinsics.areEqual(viewState, MilaTroData.ViewState.Loading.INSTANCE)) {


            EpoxyModel multiLayoutModel = new MultiLayoutModel(0);
            // Fixed string ids let Epoxy match each row across rebuilds, so each id must stay
            // unique within one build.
            multiLayoutModel.id("Loading");
            add(multiLayoutModel);


        } else if (viewState instanceof MilaTroData.ViewState.Loaded) {

            EpoxyModel<MilaTroExistingVisitEpoxyModel.MilaTroExistingVisitHolder> existingVisitModel;
            EpoxyModel<MilaTroRelatedEntityEpoxyModel.MilaTroRelatedEntityHolder> relatedEntityModel;
            EpoxyModel<MilaTroNoteEpoxyModel.MilaTroNoteHolder> noteModel;

            MilaTroData.ViewState.Loaded loaded = (MilaTroData.ViewState.Loaded) viewState;


            // The existing-visit, related-entity and location rows are each skipped when their
            // part of the loaded state is null.
            if (loaded.existingVisit != null) {
                existingVisitModel = new MilaTroExistingVisitEpoxyModel(loaded.existingVisit);
                existingVisitModel.id("existing visit");
                add(existingVisitModel);
            }


            if (loaded.relatedEntity != null) {
                relatedEntityModel = new MilaTroRelatedEntityEpoxyModel(loaded.relatedEntity);
                relatedEntityModel.id("related entity");
                add(relatedEntityModel);
            }


            if (loaded.location != null) {
                final MilaTroLocationEpoxyModel milaTroLocationEpoxyModel =
                        new MilaTroLocationEpoxyModel(
                                loaded.location, new Function0<Unit>() {
                            @Override
                            public final Unit invoke() {
                                // The location row's retry callback emits RetryClicked.
                                retryClicks.onNext(MilaTroData.ViewEvent.RetryClicked.INSTANCE);
                                return Unit.INSTANCE;
                            }
                        });
                milaTroLocationEpoxyModel.id("location");
                add(milaTroLocationEpoxyModel);
            }

            // Added for every loaded state with no null check on loaded.outcome; clicks emit
            // OutcomeSelectorClicked.
            EpoxyModel<MilaTroOutcomeSelectorEpoxyModel.MilaTroOutcomeSelectorHolder> milaTroOutcomeSelectorEpoxyModel = new MilaTroOutcomeSelectorEpoxyModel(
                    loaded.outcome, new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    outcomeClicks.onNext(MilaTroData.ViewEvent.OutcomeSelectorClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            });
            milaTroOutcomeSelectorEpoxyModel.id("outcomes selector");
            add(milaTroOutcomeSelectorEpoxyModel);


            // Null unless the data carries a CursorPosition. render always passes
            // NoCursorPosition, so the editor gets null; after a SetNoteCursor side action with
            // position 12, it gets 12.
            Integer noteCursorPosition = getNoteCursorPosition(viewData.action);
            noteModel = new MilaTroNoteEpoxyModel(
                    loaded.note,
                    new Function1<String, Unit>() {
                        @Override
                        public final Unit invoke(String str) {
                            String note = str;
                            Intrinsics.checkNotNullParameter(note, "note");
                            // Each text change becomes a NoteChanged event carrying the full note
                            // text.
                            noteUpdates.onNext(new MilaTroData.ViewEvent.NoteChanged(note));
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<Boolean, Unit>() {
                        @Override
                        public final Unit invoke(Boolean bool) {
                            boolean focused = bool.booleanValue();
                            // Focus gain and loss both emit, as EditingChanged(true) or
                            // EditingChanged(false).
                            noteFieldFocused.onNext(new MilaTroData.ViewEvent.EditingChanged(focused));
                            return Unit.INSTANCE;
                        }
                    }, new Function1<Integer, Unit>() {
                @Override
                public final Unit invoke(Integer cursor) {
                    int cursorPosition = ((Number) cursor).intValue();
                    // Cursor moves go to the separate cursor subject rather than to an event in
                    // actions().
                    getNoteFieldCursorChanges().onNext(Integer.valueOf(cursorPosition));
                    return Unit.INSTANCE;
                }
            },
                    noteCursorPosition);
            noteModel.id("note");
            add(noteModel);

        }
    }

    /**
     * Maps NoCursorPosition, or any subtype other than CursorPosition, to null.
     */
    private Integer getNoteCursorPosition(NoteCursorState cursorState) {
        if (cursorState instanceof NoteCursorState.CursorPosition) {
            return ((NoteCursorState.CursorPosition) cursorState).position;
        }
        return null;
    }


    /**
     * Builds a new merged stream on each call over the same four subjects, so repeated calls give
     * independent subscriptions to shared events. onBackpressureLatest keeps only the newest
     * pending event per source when a subscriber requests more slowly than events arrive.
     */
    public final Observable<MilaTroData.ViewEvent> actions() {
        Observable[] sources = new Observable[4];
        Observable noteUpdateEvents = this.noteUpdates;
        OperatorOnBackpressureLatest<Object> operator = OperatorOnBackpressureLatest.instance();
        sources[0] = noteUpdateEvents.lift(operator);
        sources[1] = this.retryClicks.lift(operator);
        sources[2] = this.outcomeClicks.lift(operator);
        sources[3] = this.noteFieldFocused.lift(operator);
        return Observable.merge(sources);
    }

    public final rx.subjects.PublishSubject<Integer> getNoteFieldCursorChanges() {
        return this.noteFieldCursorChanges;
    }

}

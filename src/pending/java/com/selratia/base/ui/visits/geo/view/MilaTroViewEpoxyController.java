package com.selratia.base.ui.visits.geo.view;

import app.visits.geo2.MilaTroViewData;
import app.visits.geo2.MultiLayoutModel;

import bx.m_2;

import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.u_2;

import app.collectionutil.k_2;

import ru.n_2;

import rx.internal.operators.g1_2;

import ui.callbacks.MilaTroData;

/**
 * Builds the visit form rows and exposes user interaction as event subjects.
 */
public final class MilaTroViewEpoxyController extends TypedEpoxyController<MilaTroViewData> {

    private final px.b_2<MilaTroData.ViewEvent.NoteChanged> noteUpdates = px.b_2.V();
    private final px.b_2<MilaTroData.ViewEvent.RetryClicked> retryClicks = px.b_2.V();
    private final px.b_2<MilaTroData.ViewEvent.OutcomeSelectorClicked> outcomeClicks = px.b_2.V();
    private final px.b_2<MilaTroData.ViewEvent.NoteFocusChanged> noteFieldFocused = px.b_2.V();
    /**
     * Cursor moves are kept out of actions() and read through getNoteFieldCursorChanges() instead.
     */
    private final px.b_2<Integer> noteFieldCursorChanges = px.b_2.V();

    @Override
    public void buildModels(MilaTroViewData viewData) {
        k_2.f(viewData, "data");
        MilaTroData.ViewState viewState = viewData.viewModel;
        if (k_2.a(viewState, MilaTroData.ViewState.Loading.INSTANCE)) {


            // While loading, only a single placeholder row is shown.
            u_2 multiLayoutModel = new MultiLayoutModel(0);
            multiLayoutModel.i("Loading");
            addInternal(multiLayoutModel);


        } else if (viewState instanceof MilaTroData.ViewState.Loaded) {

            u_2<MilaTroExistingVisitEpoxyModel.MilaTroExistingVisitHolder> existingVisitModel;
            u_2<MilaTroRelatedEntityEpoxyModel.MilaTroRelatedEntityHolder> relatedEntityModel;
            u_2<MilaTroNoteEpoxyModel.MilaTroNoteHolder> noteModel;

            MilaTroData.ViewState.Loaded loaded = (MilaTroData.ViewState.Loaded) viewState;


            // Existing visit, related entity and location rows appear only when present; the
            // outcome selector and note rows always do.
            if (loaded.existingVisit != null) {
                existingVisitModel = new MilaTroExistingVisitEpoxyModel(loaded.existingVisit);
                // Row ids must stay unique and stable so the diff matches rows across rebuilds.
                existingVisitModel.i("existing visit");
                addInternal(existingVisitModel);
            }


            if (loaded.relatedEntity != null) {
                relatedEntityModel = new MilaTroRelatedEntityEpoxyModel(loaded.relatedEntity);
                relatedEntityModel.i("related entity");
                addInternal(relatedEntityModel);
            }


            if (loaded.location != null) {
                final MilaTroLocationEpoxyModel milaTroLocationEpoxyModel =
                        new MilaTroLocationEpoxyModel(
                                loaded.location, new ev.a_2<n_2>() {
                            @Override
                            public final n_2 invoke() {
                                retryClicks.onNext(MilaTroData.ViewEvent.RetryClicked.INSTANCE);
                                return n_2.a;
                            }
                        });
                milaTroLocationEpoxyModel.i("location");
                addInternal(milaTroLocationEpoxyModel);
            }

            u_2<MilaTroOutcomeSelectorEpoxyModel.MilaTroOutcomeSelectorHolder> milaTroOutcomeSelectorEpoxyModel = new MilaTroOutcomeSelectorEpoxyModel(
                    loaded.outcome, new ev.a_2<n_2>() {
                @Override
                public final n_2 invoke() {
                    outcomeClicks.onNext(MilaTroData.ViewEvent.OutcomeSelectorClicked.INSTANCE);
                    return n_2.a;
                }
            });
            milaTroOutcomeSelectorEpoxyModel.i("outcomes selector");
            addInternal(milaTroOutcomeSelectorEpoxyModel);


            // A cursor position is passed only when one was requested; otherwise null leaves the
            // cursor where it is.
            Integer noteCursorPosition = getNoteCursorPosition(viewData.action);
            noteModel = new MilaTroNoteEpoxyModel(
                    loaded.note,
                    new ev.l_2<String, n_2>() {
                        @Override
                        public final n_2 invoke(String str) {
                            String note = (String) str;
                            k_2.f(note, "note");
                            noteUpdates.onNext(new MilaTroData.ViewEvent.NoteChanged(note));
                            return n_2.a;
                        }
                    },
                    new ev.l_2<Boolean, n_2>() {
                        @Override
                        public final n_2 invoke(Boolean bool) {
                            boolean focused = ((Boolean) bool).booleanValue();
                            noteFieldFocused.onNext(new MilaTroData.ViewEvent.NoteFocusChanged(focused));
                            return n_2.a;
                        }
                    }, new ev.l_2<Integer, n_2>() {
                @Override
                public final n_2 invoke(Integer cursor) {
                    int cursorPosition = ((Number) cursor).intValue();
                    getNoteFieldCursorChanges().onNext(Integer.valueOf(cursorPosition));
                    return n_2.a;
                }
            },
                    noteCursorPosition);
            noteModel.i("note");
            addInternal(noteModel);

        }
    }

    /**
     * Returns null for any state other than an explicit cursor position.
     */
    private Integer getNoteCursorPosition(NoteCursorState cursorState) {
        if (cursorState instanceof NoteCursorState.CursorPosition) {
            return ((NoteCursorState.CursorPosition) cursorState).position;
        }
        return null;
    }


    /**
     * Merges note edits, retry clicks, outcome clicks and focus changes; cursor moves are not
     * included.
     */
    public final m_2<MilaTroData.ViewEvent> actions() {
        m_2[] sources = new m_2[4];
        m_2 noteUpdateEvents = this.noteUpdates;
        g1_2<Object> operator = g1_2.a_2.a;
        sources[0] = noteUpdateEvents.v(operator);
        sources[1] = this.retryClicks.v(operator);
        sources[2] = this.outcomeClicks.v(operator);
        sources[3] = this.noteFieldFocused.v(operator);
        return m_2.x(m_2.t(sources));
    }

    public final px.b_2<Integer> getNoteFieldCursorChanges() {
        return this.noteFieldCursorChanges;
    }

}

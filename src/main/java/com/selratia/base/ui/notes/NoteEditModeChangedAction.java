/*
 * A no-argument lambda that takes in an externally changed note. It copies the presenter's
 * externally changed note into its current note state, picks EDIT_MODE or INSERT_MODE from the
 * type of the presenter's target, and records a NotesExternalUpdateReloadedEvent for that mode
 * through the presenter's tracker.
 */
package com.selratia.base.ui.notes;

import android.app.Activity;

import analytics.AnalyticsEvent;
import app.analytics.events.NotesExternalUpdateReloadedEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import notemodel.NoteModel;
import kotlin.reflect.KProperty;

import com.selratia.base.gathering.GatheringContext;

import kotlin.NoWhenBranchMatchedException;

public final class NoteEditModeChangedAction extends Lambda implements Function0 {
    public final NoteEditPresenter presenter;

    public NoteEditModeChangedAction(NoteEditPresenter noteEditPresenter) {
        super(0);
        this.presenter = noteEditPresenter;
    }

    @Override
    public final Object invoke() {
        NoteEditFragment.Mode mode;
        NoteEditPresenter noteEditPresenter = this.presenter;
        // Index 0 is the note property and index 1 the externally changed note property, in the
        // order the presenter's static block builds them.
        KProperty<Object>[] noteProperties = NoteEditPresenter.noteProperties;
        // the externally changed note replaces the current one
        NoteModel externallyChangedNote = (NoteModel) noteEditPresenter.externallyChangedNoteState.getValue(noteProperties[1]);
        noteEditPresenter.noteState.setValue(noteProperties[0], externallyChangedNote);
        NoteTarget noteTarget = noteEditPresenter.target;
        if (noteTarget instanceof NoteTarget.EditTarget) {
            mode = NoteEditFragment.Mode.EDIT_MODE;
        } else {
            if (!(noteTarget instanceof NoteTarget.InsertTarget)) {
                // A target of any other type ends here with an exception, before anything is
                // tracked.
                throw new NoWhenBranchMatchedException();
            }
            mode = NoteEditFragment.Mode.INSERT_MODE;
        }
        NoteEventTracker noteEventTracker = noteEditPresenter.tracker;
        Intrinsics.checkNotNullParameter(mode, "mode");
        NotesExternalUpdateReloadedEvent noteEditModeEvent = new NotesExternalUpdateReloadedEvent(mode);
        AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(noteEditModeEvent, GatheringContext.InteractionType.UI);
        // The event is tracked with the tracker's activity as context, the same way
        // NoteEventTracker tracks saves.
        Activity activity = noteEventTracker.activity;
        noteEventTracker.analytics.track(eventPayload, activity);
        return Unit.INSTANCE;
    }
}

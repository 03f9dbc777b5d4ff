/*
 * Reacts to each loaded note result in a note editor. A present result becomes a NoteModel. That
 * model replaces the current note when the editor has no note yet, or when the form already
 * matches its content, importance, tags and restriction. Otherwise, if the model differs from the
 * note currently held, an external update event is tracked and the model is published as an
 * externally changed state. An absent result shows a no-access toast and finishes the activity.
 */
package noteedit;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.widget.Toast;

import analytics.AnalyticsEvent;

import kotlin.jvm.functions.Function1;


import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.NoteEditPresenter;
import com.selratia.base.ui.notes.NoteEventTracker;
import com.selratia.base.ui.notes.NoteTarget;
import com.selratia.base.ui.notes.NoteUtilsKt;
import com.selratia.base.ui.notes.details.NoteData;
import com.selratia.base.util.Optional;

import kotlin.Unit;

import daldetor.visit.ObservableMenuProperty;

import app.analytics.events.NotesExternalUpdateAppearedEvent;

import kotlin.NoWhenBranchMatchedException;

import notemodel.NoteModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteStateHandler extends Lambda implements Function1 {
  public final NoteEditPresenter controller;

  public NoteStateHandler(NoteEditPresenter noteEditPresenter) {
    super(1);
    this.controller = noteEditPresenter;
  }

  @Override
  public final Object invoke(Object obj) {
    Intrinsics.checkNotNullParameter(obj, "it");
    if (obj instanceof Optional.Present) {
      NoteData noteData = (NoteData) ((Optional.Present) obj).value;
      // Every field is copied one to one from the loaded data.
      NoteModel noteModel =
          new NoteModel(
              noteData.remoteId,
              noteData.content,
              noteData.createdAt,
              noteData.userName,
              noteData.notableType,
              noteData.localNotableId,
              noteData.mentions,
              noteData.isImportant,
              noteData.noteTagInfo,
              noteData.restricted);
      NoteModel existingNote = this.controller.getNote();
      ObservableMenuProperty noteDelegate = this.controller.noteState;
      if (existingNote == null) {
        // On the first load there is nothing to compare with, so the model is set directly.
        noteDelegate.setValue(NoteEditPresenter.noteProperties[0], noteModel);
      } else {
        NoteEditFragment fragment = this.controller.fragment;
        // The form already shows this state, so the update replaces the note silently.
        if (noteData.content.equals(fragment.getNoteContent())
            && (noteData.isImportant == fragment.taggingSetup.isImportant()
                && NoteUtilsKt.getNoteTags(noteModel)
                    .equals(CollectionsKt.toSet((Iterable) fragment.taggingSetup.getTags()))
                && Intrinsics.areEqual(noteData.restricted, fragment.restrictedSetup.getRestricted()))) {
          noteDelegate.setValue(NoteEditPresenter.noteProperties[0], noteModel);
        } else if (!Intrinsics.areEqual(
                existingNote.content, noteData.content)
            || existingNote.isImportant != noteData.isImportant
            || !NoteUtilsKt.getNoteTags(existingNote).equals(NoteUtilsKt.getNoteTags(noteModel))
            || !Intrinsics.areEqual(existingNote.restricted, noteData.restricted)) {
          NoteEditFragment.Mode mode;
          NoteTarget noteTarget = this.controller.target;
          // The analytics mode comes from the target type; any other target type throws an
          // exception.
          if (noteTarget instanceof NoteTarget.EditTarget) {
            mode = NoteEditFragment.Mode.EDIT_MODE;
          } else {
            if (!(noteTarget instanceof NoteTarget.InsertTarget)) {
              throw new NoWhenBranchMatchedException();
            }
            mode = NoteEditFragment.Mode.INSERT_MODE;
          }
          NoteEventTracker tracker = this.controller.tracker;
          Intrinsics.checkNotNullParameter(mode, "mode");
          AnalyticsEvent.EventPayload event =
              new AnalyticsEvent.EventPayload(
                  new NotesExternalUpdateAppearedEvent(mode), GatheringContext.InteractionType.UI);
          Activity activity = tracker.activity;
          tracker.analytics.track(event, activity);
          // Published through a second property, so noteState keeps the current note.
          this.controller.externallyChangedNoteState.setValue(
              NoteEditPresenter.noteProperties[1], noteModel);
        }
      }
    } else if (obj.equals(Optional.Absent.INSTANCE)) {
      // An absent result means the note cannot be read, so the editor closes after a long toast.
      Toast.makeText(this.controller.fragment.getActivity(), com.selratia.base.R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show();
      this.controller.fragment.requireActivity().finish();
    }
    // A result that is neither present nor absent has no effect.
    return Unit.INSTANCE;
  }
}

/*
 * Handles the add-mention button on the rich text toolbar of a note editor. It finds the uri of
 * the record the note belongs to: from the insert target in insert mode, otherwise from the loaded
 * note. If it finds one, it opens the mentions picker with that uri and an empty extras bundle,
 * with the editor fragment as its target, and records a mention analytics event. Without a uri the
 * click does nothing.
 */
package noteedit;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import analytics.AnalyticsEvent;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.mentions.RichTextEditorToolbar;
import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;
import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.NoteTarget;
import com.selratia.base.ui.notes.NoteEditPresenter;
import com.selratia.base.ui.notes.NoteEventTracker;

import app.analytics.events.MentionEvent;
import app.analytics.events.MentionSource;

import notemodel.NoteModel;

import kotlin.jvm.internal.Intrinsics;

public final class MentionToolbarAction implements RichTextEditorToolbar.AddMentionClickListener {

    public final NoteEditFragment noteFragment;

    public MentionToolbarAction(final NoteEditFragment noteFragment) {
        this.noteFragment = noteFragment;
    }

    @Override
    public final void onAddMentionClick() {
        final NoteEditFragment noteFragmentx = this.noteFragment;

        Uri uri = null;
        // Insert mode has no saved note, so users come from the note's parent record (the insert uri's record).
        if (noteFragmentx.getMode() == NoteEditFragment.Mode.INSERT_MODE) {
            // The record id is parsed from the insert uri and appended to the uri that
            // ProviderContract returns for notableModelClass.
            uri = android.content.ContentUris.withAppendedId(ProviderContract.forModel(noteFragmentx.notableModelClass), ProviderContract.parse(((NoteTarget.InsertTarget) noteFragmentx.target).getUri()).getId());
        } else {
            NoteEditPresenter noteContentController = noteFragmentx.contentController;
            // If the controller was never set, this throws an exception rather than continuing
            // with null.
            if (noteContentController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentController");
                throw null;
            }
            NoteModel note = noteContentController.getNote();
            // If no note is loaded yet, the uri stays null and the click is ignored.
            if (note != null) {
                // The note's polymorphic type becomes an EntityType, which is combined with
                // localNotableId to build the record uri.
                EntityType type =
                    EntityTypeKt.fromPolymorphicType(EntityType.Companion, note.notableType);
                uri = EntityTypeKt.toUri(note.localNotableId, type);
            }
        }

        if (uri != null) {
            Bundle bundleExtras = Bundle.EMPTY;
            Intrinsics.checkNotNull(bundleExtras, "EMPTY");

            Bundle argsArgs = new Bundle();
            argsArgs.putString("arg_users_uri", uri.toString());
            argsArgs.putBundle("arg_extras", bundleExtras);
            final MentionsPickerFragment picker = new MentionsPickerFragment();
            picker.setArguments(argsArgs);
            // The picker reports back to the editor as its target fragment, using 102 as the
            // request code.
            picker.setTargetFragment(noteFragmentx, 102);
            picker.showPicker(noteFragmentx.requireFragmentManager(), "user_picker_tag");
            NoteEventTracker tracker = noteFragmentx.getEventTracker();
            AnalyticsEvent.EventPayload event =
                new AnalyticsEvent.EventPayload(new MentionEvent(MentionSource.NOTE, 0), GatheringContext.InteractionType.UI);
            Activity activity = tracker.activity;
            tracker.analytics.track(event, activity);
        }
    }
}

/*
 * Provider methods for the note edit screen. Most return their argument unchanged, under the
 * interface type the rest of the screen asks for. The others build objects from the edit fragment:
 * a LoaderObservable backed by the fragment's loaders, and the host activity.
 */
package com.selratia.base.ui.notes.edit;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.details.NoteIdProvider;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

import app.notes.mentions.MentionsFuxCallbacks;
import app.notes.mentions.MentionsFuxDetailsId;
import app.notes.mentions.MentionsFuxDisplay;

public final class NoteEditModule {

    public final MentionsFuxCallbacks provideMentionsFuxController(MentionsFuxDisplay mentionsFuxDisplay) {
        Intrinsics.checkNotNullParameter(mentionsFuxDisplay, "controller");
        // The argument is handed back as is, so the display object also serves as the callbacks.
        return mentionsFuxDisplay;
    }

    public final NoteIdProvider providesNoteFetcherIdProvider(MentionsFuxDetailsId mentionsFuxDetailsId) {
        Intrinsics.checkNotNullParameter(mentionsFuxDetailsId, "idProvider");
        return mentionsFuxDetailsId;
    }

    public final LoaderObservable providesLoaderObservables(NoteEditFragment noteEditFragment, Context context) {
        Intrinsics.checkNotNullParameter(noteEditFragment, "fragment");
        Intrinsics.checkNotNullParameter(context, "context");
        // The fragment is wrapped in LoaderManagerProvider, so its LoaderManager is fetched
        // whenever LoaderObservable calls the provider, not while this method runs.
        return new LoaderObservable(context, new LoaderManagerProvider(noteEditFragment));
    }

    public final Activity providesActivity(NoteEditFragment noteEditFragment) {
        Intrinsics.checkNotNullParameter(noteEditFragment, "fragment");
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must be called only while it is attached.
        FragmentActivity requireActivity = noteEditFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        return requireActivity;
    }
}

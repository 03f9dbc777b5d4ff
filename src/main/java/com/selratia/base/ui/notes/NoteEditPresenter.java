/*
 * Holds the state and collaborators of the note editor screen. The constructor null-checks five
 * collaborators and restores the current note and an externally changed note from a saved Bundle
 * into two observable properties; each is null when there is none. It starts with no tags and
 * empty subscription containers. Callers read the current note through getNote, read and write
 * both notes through the keys in noteProperties, and check the fragment's text with
 * getNoteContentError.
 */
package com.selratia.base.ui.notes;

import android.os.Bundle;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import notemodel.NoteModel;
import io.reactivex.disposables.CompositeDisposable;
import rx.subscriptions.CompositeSubscription;
import app.reactive.DataSourceProvider;
import kotlin.reflect.KProperty;
import app.relations.NoteEntityField;
import app.session.SwitchTask;
import kotlin.text.StringsKt;

import com.selratia.base.R;
import com.selratia.base.ui.notes.details.ActivitiesRepository;
import com.selratia.base.ui.notes.details.NoteDetailsLoader;

import noteedit.ContentResolverDeps;
import noteedit.NoteFeaturesHolder;

import daldetor.visit.ObservableMenuProperty;

import java.util.Set;

public final class NoteEditPresenter {

    /**
     * Two property references, index 0 for the note and index 1 for the externally changed note;
     * the observable properties are read and written with these as keys, so their order must stay
     * fixed.
     */
    public static final KProperty<Object>[] noteProperties;

    public final NoteEventTracker tracker;

    public final NoteTarget target;

    /**
     * The Bundle the notes were restored from; it may be null.
     */
    public final Bundle savedState;

    public final NoteEditFragment fragment;

    public final NoteDetailsLoader noteFetcher;

    public final ActivitiesRepository noteTagsRepository;

    public final NoteFeaturesHolder noteFeaturesAvailabilityProvider;

    public final ContentResolverDeps noteDbOperationsHandler;

    public final DataSourceProvider schedulers;

    public final ObservableMenuProperty noteState;

    public final ObservableMenuProperty externallyChangedNoteState;

    /**
     * Starts as the empty set and is replaced as a whole.
     */
    public Set<? extends NoteEntityField> tags;

    /**
     * One container for each of the two reactive libraries imported here.
     */
    public final CompositeSubscription subscriptions;

    public final CompositeDisposable disposables;

    static {
        PropertyReference noteProperty = new MutablePropertyReference1Impl(NoteEditPresenter.class, "note", "getNote()Lcom/selratia/base/ui/notes/model/Note;", 0);
        Reflection.mutableProperty1((MutablePropertyReference1Impl) noteProperty);
        noteProperties = new KProperty[]{noteProperty, Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoteEditPresenter.class, "externallyChangedNote", "getExternallyChangedNote()Lcom/selratia/base/ui/notes/model/Note;", 0))};
    }

    public NoteEditPresenter(NoteEventTracker noteEventTracker, NoteTarget target, Bundle bundle, NoteEditFragment fragment, NoteDetailsLoader noteFetcher, ActivitiesRepository noteTagsRepository, NoteFeaturesHolder noteFeaturesAvailabilityProvider, ContentResolverDeps noteDbOperationsHandler, DataSourceProvider schedulers) {
        // Only these five are checked; the tracker, target, bundle and fragment may arrive null.
        Intrinsics.checkNotNullParameter(noteFetcher, "noteFetcher");
        Intrinsics.checkNotNullParameter(noteTagsRepository, "noteTagsRepository");
        Intrinsics.checkNotNullParameter(noteFeaturesAvailabilityProvider, "noteFeaturesAvailabilityProvider");
        Intrinsics.checkNotNullParameter(noteDbOperationsHandler, "noteDbOperationsHandler");
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        this.tracker = noteEventTracker;
        this.target = target;
        this.savedState = bundle;
        this.fragment = fragment;
        this.noteFetcher = noteFetcher;
        this.noteTagsRepository = noteTagsRepository;
        this.noteFeaturesAvailabilityProvider = noteFeaturesAvailabilityProvider;
        this.noteDbOperationsHandler = noteDbOperationsHandler;
        this.schedulers = schedulers;
        // A missing key gives a null note, just as a missing Bundle does.
        NoteModel noteModel = bundle == null ? null : (NoteModel) bundle.get("note");
        // The current note's property gets a SwitchTask tied to this presenter as its second
        // argument, while the externally changed note's property gets the presenter itself.
        this.noteState = new ObservableMenuProperty(noteModel, new SwitchTask(12, this));
        NoteModel noteModel2 = bundle == null ? null : (NoteModel) bundle.get("externally_changed_note");
        this.externallyChangedNoteState = new ObservableMenuProperty(noteModel2, this);
        this.tags = EmptySet.INSTANCE;
        this.subscriptions = new CompositeSubscription();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Returns null when the text has any character that is not whitespace, and otherwise the
     * empty-content message resource. For example, "   " gives the error id and " a " gives null.
     */
    public final Integer getNoteContentError() {
        String text = this.fragment.getNoteContent();
        Intrinsics.checkNotNullParameter(text, "text");
        if (!StringsKt.isBlank(text)) {
            return null;
        }
        return Integer.valueOf(R.string.validation_error_empty_note_content);
    }

    public final NoteModel getNote() {
        return (NoteModel) this.noteState.getValue(noteProperties[0]);
    }
}

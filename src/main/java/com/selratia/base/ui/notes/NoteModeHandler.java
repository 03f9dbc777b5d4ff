/*
 * Runs the save action of the note editor as a one-argument Kotlin function that receives a
 * NoteEditFragment.Mode. Ordinal 0 updates the presenter's existing note through an EditTarget,
 * and ordinal 1 inserts a new note through an InsertTarget. Each branch reads the fragment's
 * current inputs (content, mentions, importance, tags, restricted flag) and asks the presenter to
 * validate them. It then writes through the presenter's ContentResolverDeps, syncs tags with
 * TagSync, reports analytics, and finishes the activity on success. The fragment's
 * contentController, and associationOption when inserting, must be initialised before invoke, or
 * it throws.
 */
package com.selratia.base.ui.notes;

import kotlin.jvm.functions.Function1;
import kotlin.collections.SetsKt;
import provider.uris.AccessLevel;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.notes.display.NoteDisplayRules;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.TagSync;
import com.google.common.base.Supplier;

import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import noteedit.ContentResolverDeps;

import notemodel.NoteModel;

import app.relations.NoteEntityField;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import strings.StringConcat;


/**
 * Saves the note shown in the fragment, either updating an existing one or inserting a new one,
 * depending on the given mode.
 */
public final class NoteModeHandler extends Lambda implements Function1 {
    /**
     * The fragment is only read from, never replaced, so every invocation sees its live UI state
     * and presenter.
     */
    public final NoteEditFragment noteEditFragment;

    /**
     * Passing 1 to Lambda declares an arity of one, which matches Function1.
     */
    public NoteModeHandler(NoteEditFragment noteEditFragment) {
        super(1);
        this.noteEditFragment = noteEditFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // A non-Mode argument fails this cast with ClassCastException, and a null one fails the
        // check on the next line.
        NoteEditFragment.Mode mode = (NoteEditFragment.Mode) argument;
        Intrinsics.checkNotNullParameter(mode, "mode");
        // Dispatch depends on enum order, so reordering Mode constants changes which branch runs.
        // Any ordinal other than 0 or 1 falls through and returns Unit without doing anything.
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            // Edit mode: update the existing note
            NoteEditPresenter noteEditPresenter = this.noteEditFragment.contentController;
            // This follows the lateinit pattern: an unset presenter raises
            // UninitializedPropertyAccessException here.
            if (noteEditPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentController");
                throw null;
            }
            // All inputs are read before validation, and restricted may be null in this branch.
            String noteContent = this.noteEditFragment.getContentInput().getText().toString();
            boolean hasMentions = this.noteEditFragment.getContentInput().hasMentions();
            boolean isImportant = this.noteEditFragment.taggingSetup.isImportant();
            List<String> tags = this.noteEditFragment.taggingSetup.getTags();
            Boolean restricted = this.noteEditFragment.restrictedSetup.getRestricted();
            Intrinsics.checkNotNullParameter(noteContent, "noteContent");
            Intrinsics.checkNotNullParameter(tags, "tags");
            NoteModel note2 = noteEditPresenter.getNote();
            // If the presenter has no loaded note, nothing is written or shown and Unit is
            // returned.
            if (note2 != null) {
                NoteTarget editTarget = noteEditPresenter.target;
                // An edit must target an EditTarget. Any other target ends in the
                // IllegalArgumentException in the else branch.
                if (editTarget instanceof NoteTarget.EditTarget) {
                    // A null result means the content passed validation. A non-null value is
                    // passed unchanged to showValidationError.
                    Integer validateNoteContent = noteEditPresenter.getNoteContentError();
                    NoteEditFragment noteEditFragment = noteEditPresenter.fragment;
                    if (validateNoteContent == null) {
                        NoteEventTracker noteEventTracker = noteEditPresenter.tracker;
                        Activity activity = noteEventTracker.activity;
                        Analytics analytics = noteEventTracker.analytics;
                        // SAVE is tracked before the write, so it is recorded even when the update
                        // throws or changes no rows.
                        analytics.track(new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.Action.SAVE, GatheringContext.InteractionType.UI), activity);
                        // The loaded note's tags are captured before writing, so TagSync can diff
                        // old against new and the tag event can tell whether the note had tags
                        // before.
                        Set fromNote = NoteUtilsKt.getNoteTags(noteEditPresenter.getNote());
                        Uri uri = editTarget.getUri();
                        ContentResolverDeps contentResolverDeps = noteEditPresenter.noteDbOperationsHandler;
                        contentResolverDeps.getClass();
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        int updatedCount;
                        try {
                            // The batch holds the note update first and then the tag changes, so
                            // result index 0 below is the update's row count.
                            BatchOperations batch = new BatchOperations();
                            ContentUpdate update = new ContentUpdate(uri);
                            ContentValues values = update.values;
                            ContentValuesHelper.put(values, noteContent, "content");
                            ContentValuesHelper.put(values, isImportant, "is_important");
                            // When restricted is unknown, the type column is left out and keeps
                            // its stored value.
                            if (restricted != null) {
                                ContentValuesHelper.put(values, (restricted.booleanValue() ? AccessLevel.RESTRICTED : AccessLevel.REGULAR).getCode(), "type");
                            }
                            // Every successful edit marks the row as modified.
                            ContentValuesHelper.put(values, 1, "modified_flag");
                            batch.add(update);
                            // Converting tags to a set collapses duplicate tag strings before they
                            // are compared with fromNote.
                            TagSync.applyTagChanges(batch, uri, fromNote, CollectionsKt.toSet(tags), contentResolverDeps.dataHelper.getId());
                            // A null count fails checkNotNull, and the catch below wraps that
                            // failure like any other error.
                            Integer count = batch.apply(contentResolverDeps.resolver)[0].count;
                            Intrinsics.checkNotNull(count);
                            updatedCount = count;
                        } catch (Exception e) {
                            // The message carries the URI so a failed update can be traced to its
                            // row.
                            throw new RuntimeException(StringConcat.concat(uri, "Error occurred when updating note: uri="), e);
                        }
                        // When zero rows change, a failure toast is shown and the activity stays
                        // open for another try.
                        if (updatedCount != 0) {
                            Toast.makeText(noteEditFragment.getActivity(), com.selratia.base.R.string.toast_note_updated, Toast.LENGTH_SHORT).show();
                            analytics.track(new AnalyticsEvent.EventName("note_edited"), null);
                            NoteModel note22 = noteEditPresenter.getNote();
                            // The parent URI comes from the loaded note's localNotableId and
                            // polymorphic notableType. It is null only if the presenter no longer
                            // holds a note.
                            Uri parentUri = note22 != null ? EntityTypeKt.toUri(note22.localNotableId, EntityTypeKt.fromPolymorphicType(EntityType.Companion, note22.notableType)) : null;
                            noteEventTracker.trackNoteSaved(note2.remoteId, parentUri, null, hasMentions);
                            // This fires only when a previously untagged note gains tags. For
                            // example, {} to ["a"] fires, but {"x"} to ["a"] does not.
                            if (fromNote.isEmpty() && (!tags.isEmpty())) {
                                analytics.track(NoteAnalyticsEvent.TaggedNoteSaved.INSTANCE, null);
                            }
                            NoteModel savedNote = noteEditPresenter.getNote();
                            Intrinsics.checkNotNull(savedNote);
                            // StarredNoteSaved fires only when the presenter's note reports not
                            // important and the saved flag is true. Unstarring, or keeping the
                            // star, tracks nothing.
                            if (!savedNote.isImportant && isImportant) {
                                analytics.track(NoteAnalyticsEvent.StarredNoteSaved.INSTANCE, null);
                            }
                            noteEditFragment.requireActivity().finish();
                        } else {
                            Toast.makeText(noteEditFragment.getActivity(), com.selratia.base.R.string.toast_note_update_failed, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        noteEditFragment.showValidationError(validateNoteContent);
                    }
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
        } else if (ordinal == 1) {
            // Insert mode: create a new note
            NoteEditPresenter noteEditPresenter2 = this.noteEditFragment.contentController;
            if (noteEditPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentController");
                throw null;
            }
            // Unlike edit mode, insert also needs the association checkbox, and throws if it was
            // never set.
            CompoundButton compoundButton = this.noteEditFragment.associationOption;
            if (compoundButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("associationOption");
                throw null;
            }
            boolean isChecked = compoundButton.isChecked();
            boolean hasMentions2 = this.noteEditFragment.getContentInput().hasMentions();
            boolean isImportant2 = this.noteEditFragment.taggingSetup.isImportant();
            List<String> tags2 = this.noteEditFragment.taggingSetup.getTags();
            Boolean restricted2 = this.noteEditFragment.restrictedSetup.getRestricted();
            // A new note must have an explicit restricted value. Null ends in the
            // IllegalArgumentException at the bottom of this branch.
            if (restricted2 != null) {
                boolean booleanValue = restricted2.booleanValue();
                Intrinsics.checkNotNullParameter(tags2, "tags");
                NoteTarget insertTarget = noteEditPresenter2.target;
                if (insertTarget instanceof NoteTarget.InsertTarget) {
                    Integer validateNoteContent2 = noteEditPresenter2.getNoteContentError();
                    NoteEditFragment noteEditFragment2 = noteEditPresenter2.fragment;
                    if (validateNoteContent2 == null) {
                        NoteEventTracker noteEventTracker2 = noteEditPresenter2.tracker;
                        Activity activity2 = noteEventTracker2.activity;
                        Analytics analytics2 = noteEventTracker2.analytics;
                        analytics2.track(new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.Action.SAVE, GatheringContext.InteractionType.UI), activity2);
                        // Content comes from getNoteContent here, not from the input's text as in
                        // the edit branch.
                        String noteContent = noteEditFragment2.getNoteContent();
                        NoteTarget.InsertTarget insertTarget2 = (NoteTarget.InsertTarget) insertTarget;
                        HashMap<Set<NoteEntityField>, Integer> associationMapping = NoteDisplayRules.dealNoteTexts;
                        // Associations start as {COMPANY} for an Account2 target and as empty
                        // otherwise. A checked box adds the presenter's tags. For example,
                        // Account2 with the box checked and presenter tags {X} gives {COMPANY, X}.
                        boolean isAccount = insertTarget2.notableClass.equals(Account2.class);
                        EmptySet emptySet = EmptySet.INSTANCE;
                        Set associationOptions = isAccount ? SetsKt.setOf(NoteEntityField.COMPANY) : emptySet;
                        if (isChecked) {
                            associationOptions = CollectionsKt.union(associationOptions, noteEditPresenter2.tags);
                        }
                        Uri uri2 = insertTarget.getUri();
                        ContentResolverDeps contentResolverDeps2 = noteEditPresenter2.noteDbOperationsHandler;
                        ContentResolver contentResolver = contentResolverDeps2.resolver;
                        Intrinsics.checkNotNullParameter(uri2, "uri");
                        Intrinsics.checkNotNullParameter(noteContent, "content");
                        Uri insertedUri;
                        try {
                            BatchOperations batch2 = new BatchOperations();
                            // The association set travels as query parameters on the insert URI,
                            // not as columns.
                            Uri appendUriParam = NoteEntityField.appendUriParam(uri2, associationOptions);
                            Intrinsics.checkNotNullExpressionValue(appendUriParam, "appendUriParam(...)");
                            // The insert runs on its own, before the batch, because the tag
                            // operations need the new row's URI.
                            ContentInsertBuilder insert = ContentBuilderFactory.insert(appendUriParam);
                            ContentValues values2 = insert.values;
                            ContentValuesHelper.put(values2, noteContent, "content");
                            ContentValuesHelper.put(values2, isImportant2, "is_important");
                            // Unlike edit mode, the type column is always written on insert.
                            ContentValuesHelper.put(values2, (booleanValue ? AccessLevel.RESTRICTED : AccessLevel.REGULAR).getCode(), "type");
                            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                            SessionPreferences.Provider.get();
                            // The row is stamped with the current session user's id.
                            ContentValuesHelper.put(values2, SessionPreferences.getCurrentUserId(), "user_id");
                            insertedUri = insert.insert(contentResolver);
                            // Passing an empty old set makes every tag in tags2 an addition.
                            TagSync.applyTagChanges(batch2, insertedUri, emptySet, CollectionsKt.toSet(tags2), contentResolverDeps2.dataHelper.getId());
                            batch2.apply(contentResolver);
                        } catch (Exception e) {
                            // The message includes both the target URI and the association set,
                            // since either can shape the insert.
                            throw new RuntimeException("Error occurred when saving note: uri=" + uri2 + ", associationOptions=" + associationOptions, e);
                        }
                        // A null URI from the insert means nothing was created. The save state is
                        // reset, but the activity stays open and no created-note analytics fire.
                        if (insertedUri != null) {
                            noteEditFragment2.notifySaveFinished();
                            analytics2.track(new AnalyticsEvent.EventName("note_created"), null);
                            // The tracker gets the negated local id of the inserted row, while the
                            // edit branch passes the note's remoteId.
                            long localId = -ProviderContract.Notes.getLocalId(insertedUri);
                            Uri parentUri = ProviderContract.forUri(insertTarget2.uri).build();
                            Boolean associated = Boolean.valueOf(isChecked);
                            noteEventTracker2.trackNoteSaved(localId, parentUri, associated, hasMentions2);
                            // Unlike edit mode, any non-empty tag list and any starred flag count,
                            // because a new note has no earlier state.
                            if (!tags2.isEmpty()) {
                                analytics2.track(NoteAnalyticsEvent.TaggedNoteSaved.INSTANCE, null);
                            }
                            if (isImportant2) {
                                analytics2.track(NoteAnalyticsEvent.StarredNoteSaved.INSTANCE, null);
                            }
                            // The result is set before finish so the caller receives RESULT_OK
                            // with the new note's URI as data.
                            noteEditFragment2.requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(insertedUri));
                            noteEditFragment2.requireActivity().finish();
                        } else {
                            noteEditFragment2.notifySaveFinished();
                        }
                    } else {
                        noteEditFragment2.showValidationError(validateNoteContent2);
                    }
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            } else {
                throw new IllegalArgumentException("New note must have value for restricted flag");
            }
        }
        // Every path that does not throw returns Unit, including validation failures and failed
        // writes.
        return Unit.INSTANCE;
    }
}

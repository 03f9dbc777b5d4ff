/*
 * Backs the note details screen for the single note whose id comes from idProvider. The read paths
 * return Observables built from the injected loaders and pickers. The write paths (tags,
 * importance, restriction, deletion) go through the ContentResolver against that note's content
 * URI. Every column update also sets modified_flag to 1. Importance and tag writes may record an
 * analytics event. Failures in the tag, importance and restriction writes are rethrown as
 * RuntimeException with the note URI in the message.
 */
package com.selratia.base.ui.notes.details;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import provider.uris.AccessLevel;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.mentions.picker.DataSourceHolder;
import com.selratia.base.ui.notes.NoteAnalyticsEvent;
import com.selratia.base.ui.notes.NoteEventTracker;
import com.selratia.base.util.HasId;
import com.selratia.base.util.Optional;
import com.selratia.base.util.TagSync;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;

import app.geo.entities.FunctionWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.notes.loaders.EntityNotesLoader;
import app.notes.loaders.EntityNotesUriLoader;
import app.notes.loaders.FirstContactNoteOrDefault;
import app.notes.loaders.FirstDealNoteOrDefault;
import app.notes.loaders.FirstLeadNoteOrDefault;
import app.notes.loaders.NotePermissionsMapper;
import app.notes.loaders.PermissionAwareNotesLoader;
import app.notes.loaders.SubheaderNotesLoader;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import app.agenda.Builders;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NoteRepositoryImpl implements NoteDetailsViewModel {

    public final DataSourceHolder contactsPicker;
    public final DataSourceHolder dealsPicker;
    public final DataSourceHolder leadsPicker;
    /**
     * Source of the note stream returned by observeNote.
     */
    public final NoteDetailsLoader noteObservables;
    public final NoteSelectionListener noteSync;
    public final ContentResolver contentResolver;
    /**
     * Its getId result is handed to TagSync.applyTagChanges on each tag update that actually
     * changes the set.
     */
    public final HasId tagIdsProvider;
    public final NoteEventTracker noteEvents;
    public final NoteIntentArgs idProvider;
    /**
     * Despite its name, this holder's data source also drives the permissions stream.
     */
    public final DataSourceHolder tagsPicker;

    public NoteRepositoryImpl(NoteDetailsLoader noteObservables, NoteIntentArgs idsProvider, DataSourceHolder leadsPicker, DataSourceHolder contactsPicker, DataSourceHolder dealsPicker, DataSourceHolder tagsPicker, ContentResolver contentResolver, NoteSelectionListener noteSync, NoteEventTracker noteEvents, HasId entityDetailsIdProvider) {
        // Only the id provider is null-checked here; every method reads its noteId, so a null one
        // would fail on first use.
        Intrinsics.checkNotNullParameter(idsProvider, "idsProvider");
        this.noteObservables = noteObservables;
        this.idProvider = idsProvider;
        this.leadsPicker = leadsPicker;
        this.contactsPicker = contactsPicker;
        this.dealsPicker = dealsPicker;
        this.tagsPicker = tagsPicker;
        this.contentResolver = contentResolver;
        this.noteSync = noteSync;
        this.noteEvents = noteEvents;
        this.tagIdsProvider = entityDetailsIdProvider;
    }

    @Override // com.selratia.base.ui.notes.details.NoteDetailsViewModel
    public final Observable<NotePermissions> observePermissions() {
        // Loads permission rows for the note and maps them to NotePermissions. The operator then
        // drops consecutive equal values, which relies on NotePermissions.equals, so subscribers
        // see an emission only when a flag actually changes.
        return this.tagsPicker.dataSource.observeLoader(4, true, new PermissionAwareNotesLoader(this.idProvider.noteId)).map(new FunctionWrapper(NotePermissionsMapper.INSTANCE, 21)).lift(OperatorDistinctUntilChanged.instance());
    }

    @Override // com.selratia.base.ui.notes.details.NoteDetailsViewModel
    public final SaveResult updateTags(ArrayList editedTags, List previousTags) {
        Intrinsics.checkNotNullParameter(previousTags, "oldTags");
        Intrinsics.checkNotNullParameter(editedTags, "newTags");
        Uri withId = ProviderContract.NoteColumns.withId(this.idProvider.noteId);
        try {
            // Both lists are turned into sets, so order and duplicates are ignored. Old [a, b] and
            // new [b, a, a] give equal sets and return Saved below without touching the provider.
            Set oldTagSet = CollectionsKt.toSet((Iterable) previousTags);
            Set newTagSet = CollectionsKt.toSet(editedTags);
            if (oldTagSet.equals(newTagSet)) {
                return SaveResult.Saved.INSTANCE;
            }
            BatchOperations batchOperations = new BatchOperations2();
            // Builds the batch operations that turn the old set into the new one for this note's
            // URI, using the id from tagIdsProvider.
            TagSync.applyTagChanges(batchOperations, withId, oldTagSet, newTagSet, this.tagIdsProvider.getId());
            ContentResolver contentResolver = this.contentResolver;
            ContentProviderResult[] results = batchOperations.apply(contentResolver);
            // The event fires only when a note with no tags gains at least one. It tests the raw
            // lists, so it fires even when the later result is Unchanged or Invalid.
            if (previousTags.isEmpty() && !editedTags.isEmpty()) {
                NoteEventTracker noteEventTracker = this.noteEvents;
                noteEventTracker.analytics.track(NoteAnalyticsEvent.TaggedNoteSaved.INSTANCE, null);
            }
            Intrinsics.checkNotNull(results);
            // An empty result array maps to Unchanged; any applied operation maps to Invalid.
            return results.length == 0 ? SaveResult.Unchanged.INSTANCE : SaveResult.Invalid.INSTANCE;
        } catch (Exception e) {
            throw new RuntimeException(Builders.describe(withId, "Error occurred when updating note: uri="), e);
        }
    }

    @Override // com.selratia.base.ui.notes.details.NoteDetailsViewModel
    public final boolean setImportant(boolean important) {
        Uri withId = ProviderContract.NoteColumns.withId(this.idProvider.noteId);
        try {
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ContentValues contentValues = new ContentValues();
            // The flag is stored as a Boolean, and modified_flag is set to 1 in the same update.
            ContentValuesHelper.put(contentValues, Boolean.valueOf(important), "is_important");
            ContentValuesHelper.put(contentValues, 1, "modified_flag");
            ContentResolver contentResolver = this.contentResolver;
            int updated;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Goes straight to the ContentResolver, unlike setRestricted and delete, which
                // route through QueryExecutor.
                updated = contentResolver.update(withId, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Tracked before the row count is checked, so marking a note important records the
            // event even when the method then returns false. Clearing importance records nothing.
            if (important) {
                NoteEventTracker noteEventTracker = this.noteEvents;
                noteEventTracker.analytics.track(NoteAnalyticsEvent.StarredNoteSaved.INSTANCE, null);
            }
            // Only exactly one updated row counts as success; 0 or several rows return false.
            if (updated != 1) {
                return false;
            }
            return true;
        } catch (Exception e) {
            throw new RuntimeException(Builders.describe(withId, "Error occurred when updating note: uri="), e);
        }
    }

    @Override // com.selratia.base.ui.notes.details.NoteDetailsViewModel
    public final Observable<Optional<NoteData>> observeNote() {
        return this.noteObservables.observeNote(this.idProvider.noteId);
    }

    @Override // com.selratia.base.ui.notes.details.NoteDetailsViewModel
    public final boolean setRestricted(boolean restricted) {
        Uri withId = ProviderContract.NoteColumns.withId(this.idProvider.noteId);
        try {
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ContentValues contentValues = new ContentValues();
            // The boolean is stored as an AccessLevel code in the type column: RESTRICTED when
            // true, REGULAR otherwise.
            ContentValuesHelper.put(contentValues, Integer.valueOf(restricted ? AccessLevel.RESTRICTED.getCode() : AccessLevel.REGULAR.getCode()), "type");
            ContentValuesHelper.put(contentValues, 1, "modified_flag");
            ContentResolver contentResolver = this.contentResolver;
            int updated;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                updated = new QueryExecutor(1, contentResolver).update(withId, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // As with setImportant, true means exactly one row was changed.
            if (updated != 1) {
                return false;
            }
            return true;
        } catch (Exception e) {
            throw new RuntimeException(Builders.describe(withId, "Error occurred when updating note: uri="), e);
        }
    }

    @Override // com.selratia.base.ui.notes.details.NoteDetailsViewModel
    public final void delete() {
        Uri withId = ProviderContract.NoteColumns.withId(this.idProvider.noteId);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        // Deletion is an update that sets deleted_flag to 1 on the note row. The updated row count
        // is not checked.
        ContentValuesHelper.put(contentValues, 1, "deleted_flag");
        ContentResolver contentResolver = this.contentResolver;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // No outer handler wraps this call: a RemoteException surfaces as the plain Unexpected
            // exception RuntimeException, and onDismiss is then skipped.
            new QueryExecutor(1, contentResolver).update(withId, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Runs only after the update call has returned without throwing.
        this.noteSync.onDismiss();
    }

    @Override // com.selratia.base.ui.notes.details.NoteDetailsViewModel
    public final Observable searchMentionables(long id, String entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The case constants are the String.hashCode values of Contact, Deal and Lead. Each case
        // still checks equals, so a colliding string falls through to the exception.
        switch (entity.hashCode()) {
            case -1678787584:
                if (entity.equals("Contact")) {
                    // Each entity type uses its own picker, loader and first-or-default mapping.
                    // The id is passed to the loader unchanged.
                    return this.contactsPicker.dataSource.observeLoader(2, true, new EntityNotesLoader(id)).map(new FunctionWrapper(FirstLeadNoteOrDefault.INSTANCE, 18));
                }
                break;
            case 2125964:
                if (entity.equals("Deal")) {
                    return this.dealsPicker.dataSource.observeLoader(3, true, new EntityNotesUriLoader(id)).map(new FunctionWrapper(FirstDealNoteOrDefault.INSTANCE, 19));
                }
                break;
            case 2364284:
                if (entity.equals("Lead")) {
                    return this.leadsPicker.dataSource.observeLoader(1, true, new SubheaderNotesLoader(id)).map(new FunctionWrapper(FirstContactNoteOrDefault.INSTANCE, 20));
                }
                break;
        }
        // Any other entity name, including a different letter case such as contact, is rejected.
        throw new IllegalArgumentException();
    }
}

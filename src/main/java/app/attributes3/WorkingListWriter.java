/*
 * Writes working-list changes through the content resolver. Most callbacks build the row URI from
 * the list's local id, add do_not_validate, fill ContentValues and run an update with an empty
 * selection, rethrowing RemoteException as RuntimeException. onCardOpened takes a separate
 * ContentUpdate path that only sets deleted_flag. The do-not-sync marker depends on the case: it
 * is always added for a note draft, added on tag removal only for draft lists, and added at
 * creation for any status other than SAVED. createWorkingList inserts a row, reads the new id from
 * the returned URI and can store a data-source representation under that id.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.UriQueryUtils;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import query.ResolverQuery;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.SelectionBuilder;

import app.working.representation.ListDataSource;
import app.lambdas.RepresentationStore;
import app.lambdas.WorkingListKey;

public final class WorkingListWriter implements WorkingListActions {

    public final Context context;
    public final RepresentationStore representationStore;

    public WorkingListWriter(Context context, RepresentationStore representationStore) {
        this.context = context;
        this.representationStore = representationStore;
    }

    @Override
    public void onCardNoteAdded(final WorkingList workingList, final String draft) {
        // Only the draft column is written. Unlike the rename and definition updates, no
        // modified_flag is set, and the URI always receives the do-not-sync marker.
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Uri uri = ProviderContract.SolleVio.buildUri(workingList.localId);
        Intrinsics.checkNotNullExpressionValue(uri, "buildUri(...)");

        // Default condition of the do-not-sync marker.
        AlwaysTrue.ALWAYS_TRUE.getClass();
        Uri uri2 = UriQueryUtils.withDontSync(uri);
        Intrinsics.checkNotNullExpressionValue(uri2, "withDoNotSyncMarker$default(...)");
        // do_not_validate is appended after the sync marker, so the update URI carries both query
        // parameters.
        Uri uri3 = uri2.buildUpon().appendQueryParameter("do_not_validate", "true").build();

        // The selection builder adds no conditions, so the row is targeted only by the id in the
        // URI.
        SelectionBuilder where = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, draft, "draft");

        ContentResolver contentResolver = context.getContentResolver();
        try {
            // RemoteException is rethrown unchecked, so callers see a RuntimeException with the
            // original as its cause.
            new ResolverQuery(1, contentResolver).update(uri3, values, where.getSelection(), where.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    @Override
    public void onCardNoteChanged(final WorkingList workingList, final String newName) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Uri uri = ProviderContract.SolleVio.buildUri(workingList.localId);
        Intrinsics.checkNotNullExpressionValue(uri, "buildUri(...)");

        Uri uri2 = uri.buildUpon().appendQueryParameter("do_not_validate", "true").build();

        SelectionBuilder where = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, newName, "name");
        // The rename also sets modified_flag but adds no sync marker.
        ContentValuesHelper.put(values, true, "modified_flag");

        ContentResolver contentResolver = context.getContentResolver();
        try {
            new ResolverQuery(1, contentResolver).update(uri2, values, where.getSelection(), where.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    @Override
    public void onCardFieldUpdated(final WorkingList workingList, final String definition, final String name,
                                     final WorkingListStatus status) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(definition, "definition");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(status, "status");

        Uri uri = ProviderContract.SolleVio.buildUri(workingList.localId);
        Intrinsics.checkNotNullExpressionValue(uri, "buildUri(...)");

        Uri uri2 = uri.buildUpon().appendQueryParameter("do_not_validate", "true").build();

        SelectionBuilder where = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, definition, "definition");
        // Saving a definition clears any stored draft in the same update, so the draft and the
        // definition change together.
        values.putNull("draft");
        ContentValuesHelper.put(values, name, "name");
        // The status is stored by its enum constant name; for example, SAVED is written as
        // "SAVED".
        ContentValuesHelper.put(values, status.name(), "status");
        ContentValuesHelper.put(values, true, "modified_flag");

        ContentResolver contentResolver = context.getContentResolver();
        try {
            new ResolverQuery(1, contentResolver).update(uri2, values, where.getSelection(), where.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    @Override
    public void onCardOpened(final WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Uri uri = ProviderContract.SolleVio.buildUri(workingList.localId);

        ContentUpdate contentUpdate = new ContentUpdate(uri);
        // Only deleted_flag is set to true here. This path skips the null check on the URI and the
        // do_not_validate parameter that the other updates use.
        ContentValuesHelper.put(contentUpdate.values, Boolean.TRUE, "deleted_flag");

        contentUpdate.execute(context);
    }

    @Override
    public void onCardTagAdded(final WorkingList workingList, final String definition) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Uri uri = ProviderContract.SolleVio.buildUri(workingList.localId);
        Intrinsics.checkNotNullExpressionValue(uri, "buildUri(...)");

        Uri uri2 = uri.buildUpon().appendQueryParameter("do_not_validate", "true").build();

        SelectionBuilder where = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, definition, "definition");
        // Adding a tag clears the draft in the same update, just as onCardFieldUpdated does.
        values.putNull("draft");
        ContentValuesHelper.put(values, true, "modified_flag");

        ContentResolver contentResolver = context.getContentResolver();
        try {
            new ResolverQuery(1, contentResolver).update(uri2, values, where.getSelection(), where.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    @Override
    public void onCardTagRemoved(final WorkingList workingList, final String definition) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Uri uri = ProviderContract.SolleVio.buildUri(workingList.localId);
        Intrinsics.checkNotNullExpressionValue(uri, "buildUri(...)");

        IsDraftFlagCheck isDraft = new IsDraftFlagCheck(workingList);

        // The draft check is read when this runs. A draft list gets the do-not-sync marker, and a
        // non-draft list keeps the plain row URI.
        if ((Boolean) isDraft.invoke()) {
            uri = UriQueryUtils.withDontSync(uri);
        }
        Intrinsics.checkNotNullExpressionValue(uri, "withDoNotSyncMarker(...)");

        Uri uri2 = uri.buildUpon().appendQueryParameter("do_not_validate", "true").build();

        SelectionBuilder where = new SelectionBuilder();
        ContentValues values = new ContentValues();
        // Unlike onCardTagAdded, this update leaves the draft column untouched.
        ContentValuesHelper.put(values, definition, "definition");
        ContentValuesHelper.put(values, true, "modified_flag");

        ContentResolver contentResolver = context.getContentResolver();
        try {
            new ResolverQuery(1, contentResolver).update(uri2, values, where.getSelection(), where.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    @Override
    public WorkingListIdentifier.ProperWorkingListIdentifier createWorkingList(
            final String name, final String resourceType, final String definition,
            final WorkingListStatus status, final ListDataSource dataSource) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        Intrinsics.checkNotNullParameter(definition, "definition");
        Intrinsics.checkNotNullParameter(status, "status");
        Uri uri = ProviderContract.SolleVio.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");

        IsNotSavedCheck isNotSaved = new IsNotSavedCheck(status);
        // For example, a list created with any status other than SAVED is inserted through a
        // do-not-sync URI, while a SAVED list is inserted through the plain content URI.
        if ((Boolean) isNotSaved.invoke()) {
            uri = UriQueryUtils.withDontSync(uri);
        }
        Intrinsics.checkNotNullExpressionValue(uri, "withDoNotSyncMarker(...)");

        ContentInsertBuilder create = ContentBuilderFactory.forUri(uri.buildUpon().appendQueryParameter("do_not_validate", "true").build());
        ContentValues contentValues = create.values;
        ContentValuesHelper.put(contentValues, name, "name");
        ContentValuesHelper.put(contentValues, resourceType, "resource_type");
        ContentValuesHelper.put(contentValues, definition, "definition");
        ContentValuesHelper.put(contentValues, status.name(), "status");

        // The insert returns the URI of the new row, and its id is parsed from that URI.
        Uri uri2 = create.insert(context.getContentResolver());

        long id = ProviderTables.modelRegistry.getId(uri2, WorkingList.class);

        // A representation is stored only when a data source is given, keyed by the new local id;
        // a null dataSource skips this step.
        if (dataSource != null) {
            representationStore.save(new WorkingListKey.LocalId(id), dataSource);
        }

        return new WorkingListIdentifier.ProperWorkingListIdentifier(id);
    }

    /**
     * A zero-argument function that reads isDraft from the list each time it is invoked, not when
     * it is constructed.
     */
    public static final class IsDraftFlagCheck extends Lambda implements Function0 {
        public final WorkingList workingList;

        public IsDraftFlagCheck(final WorkingList workingList) {
            super(0);
            this.workingList = workingList;
        }

        @Override
        public Object invoke() {
            return this.workingList.isDraft();
        }
    }

    /**
     * A zero-argument function that returns true for every status except SAVED.
     */
    public static final class IsNotSavedCheck extends Lambda implements Function0 {
        public final WorkingListStatus status;

        public IsNotSavedCheck(final WorkingListStatus status) {
            super(0);
            this.status = status;
        }

        @Override
        public Object invoke() {
            return status != WorkingListStatus.SAVED;
        }
    }
}

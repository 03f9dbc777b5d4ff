/*
 * Bundles six unrelated deferred actions behind one zero-argument function. The kind picks the
 * action and fixes what receiver and argument must be, so a mismatched pair fails with
 * ClassCastException when invoke runs. Kind 0 lists the local feed subscriptions for a feed URI
 * and is what FeedProvider's lazy feedSpecs runs. Kinds 2 and 3 read User rows through a content
 * resolver, and the others hand one value to a store, sink or upload queue and return Unit.
 */
package com.selratia.base.feeder.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.api.model.User;
import com.selratia.base.gathering.InteractionsStorer;
import com.selratia.base.gathering.GatheringEvent;
import com.selratia.base.util.Optional;
import com.google.common.collect.FluentIterable;
import app.hilt2.ContactsObservable;
import cursors.SafeCursor;
import app.confirmation.ConfirmationResult;
import app.confirmation.ConfirmationController;
import app.confirmation.ResultSink;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import provider.uris.CurrentUserTable;
import app.upload.PendingUpload;
import app.upload.UploadCoordinator;
import app.upload.UploadDao;

import java.util.ArrayList;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class FeedActionTask extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0 to 4 falls through to the upload
     * deletion.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public FeedActionTask(int kind, Object receiver, Object argument) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Uri uri = ((FeedProvider) receiver).uri;
                    FragmentActivity fragmentActivity = (FragmentActivity) argument;
                    // Event types for the URI are kept only if they pass the local filter and the
                    // visit-log check, then FeedItemFunction maps each to the FeedSubscription
                    // items that FeedProvider reads; toList() gives the lazy caller a fixed list.
                    return FluentIterable.from(FeedEventTypes.feedTypesFor(fragmentActivity.getApplicationContext().getContentResolver(), uri)).filter(FeedEventTypes.localFilter).filter(new VisitLogPredicate()).transform(new FeedItemFunction(0, uri)).toList();
                }
            case 1:
                {
                    GatheringEvent params = (GatheringEvent) argument;
                    ((InteractionsStorer) receiver).store(params);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Uri uri = (Uri) receiver;
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                    ContactsObservable contactsObservable = (ContactsObservable) argument;
                    ContentResolver contentResolver = contactsObservable.contentResolver;
                    CursorWrapper safeCursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // The builders are fresh with nothing added, and the sort order is null.
                        Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                        safeCursor = new SafeCursor(cursor);
                    } catch (RemoteException e) {
                        // A RemoteException from the query is rethrown unchecked, since invoke
                        // declares no checked exceptions.
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    FluentIterable users;
                    try {
                        ArrayList list = new ArrayList<>();
                        // moveToPosition returns false once i passes the last row, which ends the
                        // loop; an empty cursor yields an empty list.
                        for (int i = 0; safeCursor.moveToPosition(i); i++) {
                            list.add(contactsObservable.executor.fromCursor(safeCursor, User.class));
                        }
                        users = FluentIterable.from(list);
                    } finally {
                        // Closing in finally releases the cursor even when mapping a row to User
                        // throws.
                        safeCursor.close();
                    }
                    return users;
                }
            case 3:
                {
                    Uri uri = CurrentUserTable.CONTENT_URI;
                    QueryBuilder queryBuilder = new QueryBuilder(uri);
                    ContactsObservable contactsObservable = (ContactsObservable) receiver;
                    Optional optional = (Optional) argument;
                    // Absent leaves the query unrestricted, so every current-user row is read;
                    // Present limits it to rows whose id is in the given set; any other Optional
                    // subtype throws NoWhenBranchMatchedException.
                    if (!(optional instanceof Optional.Absent)) {
                        if (!(optional instanceof Optional.Present)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        queryBuilder.whereIn("id", (Set) ((Optional.Present) optional).value);
                    }
                    CursorWrapper safeCursor = queryBuilder.queryWith(contactsObservable.contentResolver);
                    FluentIterable users;
                    try {
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; safeCursor.moveToPosition(i); i++) {
                            list.add(contactsObservable.executor.fromCursor(safeCursor, User.class));
                        }
                        users = FluentIterable.from(list);
                    } finally {
                        safeCursor.close();
                    }
                    return users;
                }
            case 4:
                {
                    ResultSink sink = ((ConfirmationController) receiver).sink;
                    ConfirmationResult event = (ConfirmationResult) argument;
                    // Hands the confirmation result to the controller's sink; the caller gets Unit
                    // back.
                    sink.accept(event);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for kind 5 and any other value not matched above: removes the
                    // pending upload from the coordinator's queue.
                    UploadDao uploadDao = ((UploadCoordinator) receiver).queue;
                    PendingUpload upload2 = (PendingUpload) argument;
                    uploadDao.deleteUpload(upload2);
                    return Unit.INSTANCE;
                }
        }
    }
}

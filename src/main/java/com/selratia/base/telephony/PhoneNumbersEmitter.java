/*
 * Reactive single source of phone numbers. When subscribed, it queries the phone_numbers path
 * below the given URI for the number column, keeping only non-null, non-empty values. It then
 * emits the mapped cursor result as the single's success value. The content resolver comes from
 * the telephony dependencies supplied at construction.
 */
package com.selratia.base.telephony;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;

import cursors.SafeCursor;
import cursors.SortOrder;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import java.util.Collections;

public final class PhoneNumbersEmitter implements SingleOnSubscribe {

    public final Uri uri;
    public final TelephonyDependencies dependencies;

    public PhoneNumbersEmitter(Uri uri, TelephonyDependencies dependencies) {
        this.uri = uri;
        this.dependencies = dependencies;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        final Uri uri = this.uri;
        final TelephonyDependencies dependencies = this.dependencies;

        final Uri phoneCallsUri = ProviderContract.PhoneCallsContract.CONTENT_URI;
        // Numbers live under the given URI's phone_numbers child path.
        final Uri phoneNumbersUri = Uri.withAppendedPath(uri, "phone_numbers");
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();
        Collections.addAll(projection.columns, "number");
        // Both conditions go into the selection, so null and empty numbers are excluded.
        selection.where("number IS NOT NULL ");
        selection.where("number!=''");
        final ContentResolver contentResolver = dependencies.contentResolver;
        final SafeCursor cursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            final Cursor internalCursor = new ResolverQuery(1, contentResolver).query(phoneNumbersUri,
                    projection.build(), selection.selection(), selection.selectionArgs(), null);
            cursor = new SafeCursor(internalCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // The result is emitted once through onSuccess; a query failure escapes as a
        // RuntimeException.
        emitter.onSuccess(cursor.map(new SortOrder("number", 0)));
    }
}

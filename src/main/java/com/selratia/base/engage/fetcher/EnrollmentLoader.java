/*
 * Runs one query against the email templates URI for the row whose id column equals a stored
 * value, and wraps the first mapped TemplateDetails, or an absent value, in an optional. It is the
 * map function of EnrollmentDataFetcher's stream and reads that fetcher's content resolver and
 * mapper on each call.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.OptionalKt;

import cursors.SafeCursor;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class EnrollmentLoader extends Lambda implements Function1 {
    public final long localId;

    public final EnrollmentDataFetcher fetcher;

    public EnrollmentLoader(long localId, EnrollmentDataFetcher fetcher) {
        super(1);
        this.localId = localId;
        this.fetcher = fetcher;
    }

    @Override
    public final Object invoke(Object unit) {
        // The argument is only the trigger from the change stream; beyond the null check its value
        // is ignored.
        Intrinsics.checkNotNullParameter(unit, "it");
        Uri uri = ProviderContract.EmailTemplates.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        // The value held in localId is matched against the id column and bound as a selection
        // argument, not concatenated into the selection text.
        selectionBuilder.where("id =?", new Long[]{localId});
        String[] columns = fetcher.mapper.getProjection(TemplateDetails.class);
        // The projection is exactly the column list MicroOrm reports for TemplateDetails, so the
        // mapping callback below finds every column it reads.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columns, columns.length));
        ContentResolver contentResolver = fetcher.contentResolver;

        SafeCursor safeCursor;
        try {
            // keeps the RemoteException catch below legal for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver)
                    .query(uri, projectionBuilder.build(), selectionBuilder.getSelection(),
                            selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked; inside the Rx map this ends the stream with
            // an error.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm microOrm = fetcher.mapper;
        // firstOrDefault yields null when no row matches, and fromNullable turns that into an
        // empty optional because RxJava 2 does not allow map to emit null.
        return OptionalKt.fromNullable(safeCursor
                .firstOrDefault(new MultiCallback(microOrm, TemplateDetails.class), null));
    }
}

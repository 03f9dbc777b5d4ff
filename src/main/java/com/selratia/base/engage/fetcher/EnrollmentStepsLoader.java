/*
 * Map function for EnrollmentStepFetcher's stream. On each trigger it queries the enrollment steps
 * URI for rows whose enrollment_id matches the captured id, then maps every row to
 * EnrollmentStepData. The fetcher supplies the content resolver and the mapper, which is used both
 * for the projection and for the row mapping.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;

import cursors.SafeCursor;
import app.error.AppUtils;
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

public final class EnrollmentStepsLoader extends Lambda implements Function1 {
    public final EnrollmentStepFetcher fetcher;
    public final long enrollmentId;

    public EnrollmentStepsLoader(EnrollmentStepFetcher fetcher, long enrollmentId) {
        super(1);
        this.fetcher = fetcher;
        this.enrollmentId = enrollmentId;
    }

    @Override
    public final Object invoke(Object unit) {
        // The trigger value is ignored; only null is rejected.
        Intrinsics.checkNotNullParameter(unit, "it");
        Uri uri = ProviderContract.EnrollmentSteps.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        EnrollmentStepFetcher enrollmentStepFetcher = fetcher;
        // The projection is exactly the mapper's column list for EnrollmentStepData, so the query
        // and the mapping stay in step when fields are added.
        String[] columns = enrollmentStepFetcher.mapper.getProjection(EnrollmentStepData.class);
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columns, columns.length));

        // enrollmentId is bound as a selection argument rather than written into the selection
        // text.
        selectionBuilder.where("enrollment_id=?", new Long[]{enrollmentId});
        ContentResolver contentResolver = enrollmentStepFetcher.contentResolver;

        SafeCursor safeCursor;
        try {
            // keeps the RemoteException catch below legal for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(),
                    selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // The exception is wrapped unchecked, so it surfaces as an error of the Rx stream
            // through map.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm microOrm = enrollmentStepFetcher.mapper;
        // Unlike EnrollmentLoader, this maps every row, not just the first: the cursor and a
        // MultiCallback for EnrollmentStepData go to AppUtils.toList, and its result is emitted.
        return AppUtils.toList(safeCursor, new MultiCallback(microOrm, EnrollmentStepData.class));
    }
}

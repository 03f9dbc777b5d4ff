/*
 * Loads the display title for one lead. invoke() queries the captured URI through the loader's
 * content resolver, using the columns the lead repository maps for LeadDetails. It maps the first
 * row into LeadDetails and formats its first name, last name and company name with TitleFormatter.
 * The argument to invoke() is ignored; all input comes from the URI and loader captured at
 * construction.
 */
package com.selratia.base.engage.enrollment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.Collections;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import formatting.TitleFormatter;
import kotlin.jvm.functions.Function1;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import kotlin.jvm.internal.Lambda;

public final class LoadEnrollmentSteps extends Lambda implements Function1 {
    public final Uri $uri;
    public final LeadDetailsLoader this$0;

    public LoadEnrollmentSteps(Uri uri, LeadDetailsLoader leadDetailsLoader) {
        super(1);
        this.$uri = uri;
        this.this$0 = leadDetailsLoader;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Uri uri = this.$uri;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        LeadDetailsLoader leadDetailsLoader = this.this$0;
        String[] projection = leadDetailsLoader.leadRepository.getProjection(LeadDetailsLoader.LeadDetails.class);
        String[] columns = Arrays.copyOf(projection, projection.length);
        // The builder starts empty, so the query asks for exactly the repository's LeadDetails
        // columns.
        Collections.addAll(projectionBuilder.columns, columns);
        ContentResolver contentResolver = leadDetailsLoader.contentResolver;
        SafeCursor safeCursor;
        try {
            // query() declares no checked exceptions; this lets the RemoteException handler compile.
            if (false) {
                throw (RemoteException) null;
            }
            // No selection conditions are added and the sort order is null. The cursor is wrapped
            // at once in SafeCursor for reading.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm microOrm = leadDetailsLoader.leadRepository;
        // Only the first row is mapped, through a MultiCallback built on the repository's
        // MicroOrm.
        LeadDetailsLoader.LeadDetails leadDetails = (LeadDetailsLoader.LeadDetails) safeCursor.readFirst(new MultiCallback(microOrm, LeadDetailsLoader.LeadDetails.class));
        return TitleFormatter.getTitle(leadDetails.getFirstName(), leadDetails.getLastName(), leadDetails.getCompanyName());
    }
}

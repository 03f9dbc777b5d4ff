/*
 * Issues one-shot queries for the email and task property rows of a given set of enrollment steps,
 * selecting only the columns MicroOrm needs for EmailStepProperties or TaskStepProperties. Both
 * methods return the cursor unmapped, so the caller does the row mapping.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import cursors.SafeCursor;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;
import app.sequence.model.EmailStepProperties;
import app.sequence.model.TaskStepProperties;

public final class EnrollmentStepQueries {
    public final MicroOrm mapper;
    public final ContentResolver contentResolver;

    public EnrollmentStepQueries(ContentResolver contentResolver, MicroOrm mapper) {
        this.mapper = mapper;
        this.contentResolver = contentResolver;
    }

    /**
     * Matches rows whose enrollment_step_local_id is any of ids, so callers pass the steps' local
     * ids. The null check rejects a null result from perform before it is cast to SafeCursor.
     */
    public final SafeCursor queryEmailStepProperties(List<Long> ids) {
        Uri uri = ProviderContract.EnrollmentStepEmailProperties.CONTENT_URI;
        QueryBuilder q = new QueryBuilder(uri);
        String[] columns = mapper.getProjection(EmailStepProperties.class);
        q.select(Arrays.copyOf(columns, columns.length));
        q.whereIn("enrollment_step_local_id", ids);
        Object result = q.perform(contentResolver);
        Intrinsics.checkNotNullExpressionValue(result, "perform(...)");
        return (SafeCursor) result;
    }

    /**
     * This has the same query shape as queryEmailStepProperties, but it uses the task properties
     * URI and the TaskStepProperties projection.
     */
    public final SafeCursor queryTaskStepProperties(List<Long> ids) {
        Uri uri = ProviderContract.EnrollmentStepTaskProperties.CONTENT_URI;
        QueryBuilder q = new QueryBuilder(uri);
        String[] columns = mapper.getProjection(TaskStepProperties.class);
        q.select(Arrays.copyOf(columns, columns.length));
        q.whereIn("enrollment_step_local_id", ids);
        Object result = q.perform(contentResolver);
        Intrinsics.checkNotNullExpressionValue(result, "perform(...)");
        return (SafeCursor) result;
    }
}

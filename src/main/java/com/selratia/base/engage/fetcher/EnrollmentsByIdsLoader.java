/*
 * When invoked with any non-null trigger, loads every email templates row whose id column is in
 * the stored ids and maps each one to TemplateDetails. It uses the content resolver and mapper of
 * an EnrollmentDataFetcher.
 */
package com.selratia.base.engage.fetcher;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import cursors.SafeCursor;
import app.error.AppUtils;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

public final class EnrollmentsByIdsLoader extends Lambda implements Function1 {
    public final ArrayList ids;
    public final EnrollmentDataFetcher fetcher;

    public EnrollmentsByIdsLoader(ArrayList ids, EnrollmentDataFetcher fetcher) {
        super(1);
        this.ids = ids;
        this.fetcher = fetcher;
    }

    @Override
    public final Object invoke(Object unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        Uri uri = ProviderContract.EmailTemplates.CONTENT_URI;
        QueryBuilder query = new QueryBuilder(uri);

        // ids holds values of the id column, not _id values; whereIn builds the membership
        // condition from the list.
        query.whereIn("id", ids);
        MicroOrm microOrm = fetcher.mapper;
        String[] columns = microOrm.getProjection(TemplateDetails.class);
        query.select(Arrays.copyOf(columns, columns.length));

        // perform returns an Object, which is null-checked and cast to SafeCursor; the mapping
        // below reads only the columns selected above.
        Object result = query.perform(fetcher.contentResolver);
        Intrinsics.checkNotNullExpressionValue(result, "perform(...)");
        SafeCursor cursor = (SafeCursor) result;
        return AppUtils.toList(cursor, new MultiCallback(microOrm, TemplateDetails.class));
    }
}

/*
 * Builds a Loader that reads loss-reason rows from the loss-reason provider URI and turns each row
 * into a LossReason object. The projection comes from the MicroOrm adapters registered in
 * ModelRegistry. The row mapping uses that same adapters instance, so the queried columns and the
 * filled fields come from one source.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowListFunction;
import loaders.QueryLoader;
import androidx.loader.content.Loader;
import app.onboarding.MultiCallback;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ProjectedEntitiesLoader extends Lambda<Loader<List<LossReasonFilterUiPartsProvider.LossReason>>> implements Function1<Context, Loader<List<LossReasonFilterUiPartsProvider.LossReason>>> {
    public static final ProjectedEntitiesLoader INSTANCE = new ProjectedEntitiesLoader(1);

    @Override // Function1
    public final Loader<List<LossReasonFilterUiPartsProvider.LossReason>> invoke(Context obj) {
        Context context = obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.LossReasonUris.uri;
        ArrayList list = new ArrayList<>();
        // No where clause is added, so the selection filters out no rows.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        String[] columns = adapters.getProjection(LossReasonFilterUiPartsProvider.LossReason.class);
        // The projection array is copied before its columns go into the builder, which leaves the
        // array returned by getProjection untouched.
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        MultiCallback rowConverter = new MultiCallback(adapters, LossReasonFilterUiPartsProvider.LossReason.class);
        // As in the other loaders, the string "name" is passed to QueryParams. RowListFunction
        // wraps the MultiCallback built for LossReason.
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "name", 9),
                com.google.common.collect.ImmutableList.copyOf(list), new RowListFunction(rowConverter)).load(context);
    }

    public ProjectedEntitiesLoader(int i) {
        super(i);
    }
}

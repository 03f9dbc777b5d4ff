/*
 * Loads every lead status row for a given Context, mapped to IdFilterPartsProvider.IdText, ordered
 * with new statuses first, then those not flagged unqualified, then by position. The owner is used
 * only for a null check.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import binding.ModelBinding;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import account.QueryParams;

import java.util.ArrayList;

public final class LoadSortedPipelineStagesQuery extends Lambda implements Function1 {
    public final IdFilterPartsProvider owner;

    public LoadSortedPipelineStagesQuery(IdFilterPartsProvider idFilterPartsProvider) {
        super(1);
        this.owner = idFilterPartsProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.LeadStatusUris.uri;
        ArrayList arrayList = new ArrayList();
        // Empty builders: no row filter and no explicit projection are applied.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // getClass() only fails fast when the owner is null.
        this.owner.getClass();
        MicroOrm microOrm = ModelRegistry.adapters;
        // Rows are mapped to IdText through the shared database type adapters.
        ModelBinding binding = DispatchFunction.newBinding(microOrm, microOrm, IdFilterPartsProvider.IdText.class);
        // For example, a new status at position 5 sorts before a non-new one at position 1, and
        // among non-new statuses the unqualified ones sort after the rest.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "is_new DESC, is_unqualified  ASC, position ASC", 9), ImmutableList.copyOf(arrayList), new RowListFunction(binding)).load(context);
    }
}

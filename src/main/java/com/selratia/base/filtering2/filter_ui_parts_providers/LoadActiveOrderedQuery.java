/*
 * Stateless loader, used through INSTANCE, that reads every pipeline stage row for a given Context
 * and returns them as PipelineStage objects, active stages first and then by position.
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

import account.QueryParams;

import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;

public final class LoadActiveOrderedQuery extends Lambda implements Function1 {
    public static final LoadActiveOrderedQuery INSTANCE = new LoadActiveOrderedQuery(1);

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.PipelineStagesUri.uri;
        ArrayList list = new ArrayList();
        // Both builders are left empty, so no row filter and no explicit column list are added.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // Rows are converted to PipelineStage through a binding built from the shared model
        // adapters, which RowListFunction applies to each row.
        ModelBinding binding = DispatchFunction.newBinding(microOrm, microOrm, PipelineStage.class);
        // For example, an active stage at position 3 comes before an inactive stage at position 1.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "active DESC, position ASC", 9), ImmutableList.copyOf(list), new RowListFunction(binding)).load(context);
    }

    public LoadActiveOrderedQuery(int arity) {
        super(arity);
    }
}

/*
 * Builds the loader for sequence rows: given a Context, it selects rows from the sequence content
 * URI whose id is among the selected values and maps them into SequenceData. It builds the
 * selection and projection directly with SelectionBuilder and ProjectionBuilder rather than with
 * QueryBuilder.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import java.util.ArrayList;
import java.util.Collection;

import app.filter3.FilterValues;
import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class SequenceValuesQuery extends Lambda implements Function1 {
    public final FilterValues.AnyAllValues<?> selectedValues;

    public SequenceValuesQuery(FilterValues.AnyAllValues<?> selectedValues) {
        super(1);
        this.selectedValues = selectedValues;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri c = ProviderContract.SequenceUris.CONTENT_URI;
        ArrayList filters = new ArrayList<>();
        SelectionBuilder sb = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Each selected value is passed through the Preconditions function, and the results are
        // joined with commas into a literal id IN (...) clause. The ids are therefore written into
        // the SQL text rather than bound as arguments, and an empty selection yields id IN ().
        sb.where("id IN (" + com.google.common.base.Joiner.on(",").join(com.google.common.collect.Collections2.transform((Collection) this.selectedValues.values, new app.perf.log.Preconditions())) + ")");
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        mapping.CursorMapper sequenceDataBinding = new mapping.CursorMapper(adapters, SequenceValuesProvider.SequenceData.class);
        // filters stays empty, so the loader gets an empty immutable filter list, and
        // RowListFunction turns the cursor into a list of SequenceData.
        return new QueryLoader<>(new QueryParams(c, projectionBuilder.build(), sb.selection(), sb.selectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(filters),
                new com.selratia.base.util.RowListFunction(sequenceDataBinding)).load(context);
    }
}

/*
 * Builds the loader NumberRangeFilterProvider uses for sales-account attributes. It aggregates the
 * count, minimum and maximum of number_value for rows whose field_id equals the given id, and maps
 * the result row to MinMaxValues. It differs from CustomFieldIdMinMaxLoader only in the column
 * matched and the column array read.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import app.adapters.DispatchFunction;

import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import loaders.QueryLoader;

public final class FieldIdMinMaxLoader extends Lambda implements Function1 {
    public final NumberRangeFilterProvider provider;
    /**
     * The attribute id from the filter definition, bound as the single selection argument.
     */
    public final long fieldId;

    public FieldIdMinMaxLoader(NumberRangeFilterProvider numberRangeFilterProvider, long fieldId) {
        super(1);
        this.provider = numberRangeFilterProvider;
        this.fieldId = fieldId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = this.provider.uri;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Only the first three entries are copied; their aliases must match the @Column names on
        // MinMaxValues.
        String[] columns = Arrays.copyOf(NumberRangeFilterProvider.fieldColumns, 3);
        Collections.addAll(projectionBuilder.columns, columns);
        // With no GROUP BY, the aggregate returns one row even when no field_id matches, with
        // count 0.
        selectionBuilder.where("field_id = ?", new String[]{String.valueOf(this.fieldId)});
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(DispatchFunction.newBinding(ModelRegistry.adapters, ModelRegistry.adapters, NumberRangeFilterProvider.MinMaxValues.class))).createLoader(context);
    }
}

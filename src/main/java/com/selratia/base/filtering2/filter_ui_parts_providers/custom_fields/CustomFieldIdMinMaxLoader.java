/*
 * Builds, for a given custom field id, a loader that aggregates the count, minimum and maximum of
 * number_value over the provider's uri, and maps the result row to MinMaxValues.
 * NumberRangeFilterProvider creates it for attributes that are not sales-account attributes. It
 * then hands it to observeLoader, which invokes it with a Context.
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

public final class CustomFieldIdMinMaxLoader extends Lambda implements Function1 {
    public final NumberRangeFilterProvider provider;
    public final long customFieldId;

    public CustomFieldIdMinMaxLoader(NumberRangeFilterProvider numberRangeFilterProvider, long customFieldId) {
        super(1);
        this.provider = numberRangeFilterProvider;
        this.customFieldId = customFieldId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = this.provider.uri;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Copies the three aggregate expressions. Their aliases count, min and max match the
        // @Column names on MinMaxValues, so renaming either side breaks the row mapping.
        String[] columns = Arrays.copyOf(NumberRangeFilterProvider.customFieldColumns, 3);
        Collections.addAll(projectionBuilder.columns, columns);
        // The id is bound as a ? argument rather than spliced into the SQL. With no GROUP BY, the
        // aggregates yield one row even when nothing matches, and count is then 0.
        selectionBuilder.where("custom_field_id = ?", new String[]{String.valueOf(this.customFieldId)});
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(DispatchFunction.newBinding(ModelRegistry.adapters, ModelRegistry.adapters, NumberRangeFilterProvider.MinMaxValues.class))).createLoader(context);
    }
}

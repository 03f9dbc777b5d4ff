/*
 * Function that, given a Context, loads the LossReason rows for the selected ids. It queries the
 * loss reasons content URI using the ORM's projection for LossReason. It keeps only rows whose id
 * is in the selection, orders them by name, and maps each row to a LossReason through a cursor
 * mapper.
 */
package com.selratia.base.filtering2.values_providers;

import query.QueryBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import app.filter3.FilterValues;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class LossReasonsLoader extends Lambda implements Function1 {
    public final FilterValues.AnyAllValues<?> selectedValues;

    public LossReasonsLoader(FilterValues.AnyAllValues<?> selectedValues) {
        super(1);
        this.selectedValues = selectedValues;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast to Context, so any other type throws ClassCastException before the
        // null check runs.
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.LossReasons.CONTENT_URI;
        ArrayList arrayList = new ArrayList<>();
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(LossReasonValuesProvider.LossReason.class);
        // The builder receives its own copy of the projection array.
        queryBuilder.projection(Arrays.copyOf(columns, columns.length));
        queryBuilder.orderBy = "name";
        // The selected values become the id set as they are, with no check on their element type.
        queryBuilder.whereIn("id", (Collection) this.selectedValues.values);
        mapping.CursorMapper rowMapper = new mapping.CursorMapper(microOrm, LossReasonValuesProvider.LossReason.class);
        return new loaders.QueryLoader<>(queryBuilder.build(), com.google.common.collect.ImmutableList.copyOf(arrayList), new com.selratia.base.util.RowListFunction(rowMapper)).load(context);
    }
}

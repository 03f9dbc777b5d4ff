/*
 * Builds the loader for lead status rows: given a Context, it queries the lead status content URI
 * for the id and name of the selected, non-deleted statuses and maps each cursor row into a
 * LeadStatusInfo.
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
import query.QueryBuilder;

public final class LeadStatusValuesQuery extends Lambda implements Function1 {
    public final FilterValues selectedValues;

    public LeadStatusValuesQuery(FilterValues selectedValues) {
        super(1);
        this.selectedValues = selectedValues;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri c = ProviderContract.LeadStatusUris.CONTENT_URI;
        ArrayList filters = new ArrayList<>();
        QueryBuilder builder = new QueryBuilder(c);
        builder.projection("id", "name");
        // Rows with is_new set come first, then rows with is_unqualified unset, then the rest by
        // position.
        builder.sortOrder = "is_new DESC, is_unqualified ASC, position ASC";
        // Deleted statuses are excluded, so a selected id whose status has deleted_flag set yields
        // no row.
        builder.where("deleted_flag=?", new Integer[]{0});
        // The selection must be AnyAllValues; its values become the id IN list, so only those ids
        // are loaded.
        builder.whereIn("id", (Collection) ((FilterValues.AnyAllValues) this.selectedValues).values);
        org.chalup.microorm.MicroOrm a = ModelRegistry.adapters;
        mapping.CursorMapper binding = new mapping.CursorMapper(a, LeadStatusValuesProvider.LeadStatusInfo.class);
        // filters is always empty here, so the loader gets an empty immutable list of extra
        // filters.
        return new QueryLoader<>(builder.build(), com.google.common.collect.ImmutableList.copyOf(filters), new com.selratia.base.util.RowListFunction(binding))
                .load(context);
    }
}

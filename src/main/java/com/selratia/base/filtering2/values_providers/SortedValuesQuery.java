/*
 * Generic loader builder that, given a Context, loads id and name rows from any content URI for
 * the selected ids. The rows are sorted by name with the LOCALIZED collation and mapped into
 * UserValuesProvider.IdText rows.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.util.ModelRegistry;

import java.util.ArrayList;
import java.util.Collection;

import app.filter3.FilterValues;
import loaders.QueryLoader;
import query.QueryBuilder;

public final class SortedValuesQuery extends Lambda implements Function1 {
    /**
     * The table behind this URI must have id and name columns for the projection and the row
     * mapping to work.
     */
    public final Uri uri;
    public final FilterValues filterValues;

    public SortedValuesQuery(Uri uri, FilterValues filterValues) {
        super(1);
        this.uri = uri;
        this.filterValues = filterValues;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        ArrayList filters = new ArrayList<>();
        QueryBuilder builder = new QueryBuilder(this.uri);
        builder.projection("id", "name");
        builder.sortOrder = "name COLLATE LOCALIZED";
        // filterValues must be AnyAllValues, or a ClassCastException is thrown when the loader
        // runs; its values form the id IN list.
        builder.whereIn("id", (Collection) ((FilterValues.AnyAllValues) this.filterValues).values);
        org.chalup.microorm.MicroOrm a = ModelRegistry.adapters;
        // Rows are mapped into UserValuesProvider.IdText, the type UserIdMatcher and
        // UserNameSelector cast their argument to.
        mapping.CursorMapper binding = new mapping.CursorMapper(a, UserValuesProvider.IdText.class);
        return new QueryLoader<>(builder.build(), com.google.common.collect.ImmutableList.copyOf(filters), new com.selratia.base.util.RowListFunction(binding))
                .load(context);
    }
}

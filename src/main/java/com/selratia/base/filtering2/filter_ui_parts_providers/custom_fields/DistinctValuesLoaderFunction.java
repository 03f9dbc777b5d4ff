/*
 * Builds loaders that list the distinct text values stored for a string-options attribute, read
 * from the provider's uri and sorted by value. The index chooses the column the attribute id is
 * matched against: 0 filters on field_id, and any other value filters on custom_field_id. Apart
 * from that, the two branches are identical. Each invoke reads the attribute id from the
 * provider's filter definition, and the result comes from createLoader with the given Context.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;

import app.filter3.FilterAttributeUris;

import cursors.SortOrder;

import loaders.QueryLoader;

public final class DistinctValuesLoaderFunction extends Lambda implements Function1 {

    /**
     * 0 for field_id matching, anything else for custom_field_id; fixed at construction.
     */
    public final int index;

    public final StringOptionsPartsProvider provider;

    public DistinctValuesLoaderFunction(StringOptionsPartsProvider stringOptionsPartsProvider, int index) {
        super(1);
        this.index = index;
        this.provider = stringOptionsPartsProvider;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                Context context = (Context) obj;
                // A null Context throws NullPointerException here, before the query is built.
                Intrinsics.checkNotNullParameter(context, "context");
                String[] selectionArgs = new String[1];
                StringOptionsPartsProvider stringOptionsPartsProvider = this.provider;
                Uri uri = stringOptionsPartsProvider.uri;
                ArrayList list = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // DISTINCT inside the projection makes the query return each stored value once;
                // for example, the values a, b, a yield two rows.
                String[] columns = {"DISTINCT value"};
                Collections.addAll(projectionBuilder.columns, columns);
                // The attribute id is bound as a string argument to the ? rather than written into
                // the SQL text.
                selectionArgs[0] = String.valueOf(FilterAttributeUris.attributeIdOf(stringOptionsPartsProvider.definition));
                selectionBuilder.where("field_id = ?", selectionArgs);
                // The row function is built from a SortOrder on the value column, alongside the
                // SQL ordering passed below.
                SortOrder sortOrder = new SortOrder("value", 0);
                // value COLLATE LOCALIZED orders the rows with Android's locale-aware collation
                // rather than plain byte order.
                return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "value COLLATE LOCALIZED", 9), ImmutableList.copyOf(list), new RowListFunction(sortOrder)).createLoader(context);
            }
            default: {
                Context context2 = (Context) obj;
                Intrinsics.checkNotNullParameter(context2, "context");
                String[] selectionArgs2 = new String[1];
                StringOptionsPartsProvider stringOptionsPartsProvider2 = this.provider;
                Uri uri2 = stringOptionsPartsProvider2.uri;
                ArrayList list2 = new ArrayList<>();
                SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                String[] columns2 = {"DISTINCT value"};
                Collections.addAll(projectionBuilder2.columns, columns2);
                selectionArgs2[0] = String.valueOf(FilterAttributeUris.attributeIdOf(stringOptionsPartsProvider2.definition));
                // The only difference from the index 0 branch: the attribute id is matched against
                // custom_field_id.
                selectionBuilder2.where("custom_field_id = ?", selectionArgs2);
                SortOrder sortOrder2 = new SortOrder("value", 0);
                return new QueryLoader<>(new QueryParams(uri2, projectionBuilder2.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), "value COLLATE LOCALIZED", 9), ImmutableList.copyOf(list2), new RowListFunction(sortOrder2)).createLoader(context2);
            }
        }
    }
}

/*
 * Creates cursor loaders that read, from the provider's uri, the row whose id equals the filter
 * definition's attribute id, with one of two row mappers chosen by index. Index 0 pairs the query
 * with CustomFieldFilterPartsProvider.choicesMapper, and every other index pairs it with
 * settingsMapper. Either mapper is wrapped in a DelegatingFunction whose tag (4 or 5) makes
 * DelegatingFunction.apply call that Function1 and cast its result to Map. Each invoke builds
 * fresh builders, so one instance can be invoked repeatedly.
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

import app.filter3.FilterAttributeUris;

import loaders.CursorQueryLoader;

public final class CustomFieldLoaderFunction extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke: 0 for the choices query, any other value for the settings
     * query.
     */
    public final int index;

    public final CustomFieldFilterPartsProvider provider;

    public CustomFieldLoaderFunction(CustomFieldFilterPartsProvider customFieldFilterPartsProvider, int index) {
        super(1);
        this.index = index;
        this.provider = customFieldFilterPartsProvider;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Both branches run the same query and differ only in the mapper. For example, index 0
        // yields new DelegatingFunction(choicesMapper, 4), so each row cursor reaches
        // choicesMapper through case 4 of apply.
        switch (this.index) {
            case 0: {
                Context context = (Context) obj;
                // Throws NullPointerException when the Context is null, before any query is built.
                Intrinsics.checkNotNullParameter(context, "context");
                String[] selectionArgs = new String[1];
                CustomFieldFilterPartsProvider customFieldFilterPartsProvider = this.provider;
                Uri uri = customFieldFilterPartsProvider.uri;
                ArrayList list = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // The attribute id is converted to text because selection arguments are strings;
                // it is bound to the ? in the where clause.
                selectionArgs[0] = String.valueOf(FilterAttributeUris.attributeIdOf(customFieldFilterPartsProvider.definition));
                selectionBuilder.where("id = ?", selectionArgs);
                DelegatingFunction mapper = new DelegatingFunction(CustomFieldFilterPartsProvider.choicesMapper, 4);
                QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);
                // Returns the CursorQueryLoader itself, with an empty extra list, rather than
                // calling createLoader as the min/max loaders do.
                return new CursorQueryLoader<>(context, queryParams, ImmutableList.copyOf(list), new RowListFunction(mapper));
            }
            default: {
                Context context2 = (Context) obj;
                Intrinsics.checkNotNullParameter(context2, "context");
                String[] selectionArgs2 = new String[1];
                CustomFieldFilterPartsProvider customFieldFilterPartsProvider2 = this.provider;
                Uri uri2 = customFieldFilterPartsProvider2.uri;
                ArrayList list2 = new ArrayList<>();
                SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                selectionArgs2[0] = String.valueOf(FilterAttributeUris.attributeIdOf(customFieldFilterPartsProvider2.definition));
                selectionBuilder2.where("id = ?", selectionArgs2);
                DelegatingFunction mapper2 = new DelegatingFunction(CustomFieldFilterPartsProvider.settingsMapper, 5);
                QueryParams queryParams2 = new QueryParams(uri2, projectionBuilder2.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), null, 9);
                return new CursorQueryLoader<>(context2, queryParams2, ImmutableList.copyOf(list2), new RowListFunction(mapper2));
            }
        }
    }
}

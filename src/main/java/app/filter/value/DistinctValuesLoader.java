/*
 * Creates a loader of the distinct text values stored for one filter field, taken from the Uri
 * held by a FilterValueTextProvider. The values are ordered with localized collation. The variant
 * fixed at construction picks which column is matched against the provider's attribute id. invoke
 * expects a Context and returns what QueryLoader.create yields for it.
 */
package app.filter.value;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterAttributeUris;
import cursors.SortOrder;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;

// Variant 0 selects by "field_id", any other variant by "custom_field_id".
public final class DistinctValuesLoader extends Lambda implements Function1 {
    /**
     * Fixed at construction and read on each invoke to pick the switch branch.
     */
    public final int variant;

    /**
     * Source of the field selector and content Uri used by both branches.
     */
    public final FilterValueTextProvider provider;

    public DistinctValuesLoader(FilterValueTextProvider filterValueTextProvider, int i) {
        super(1);
        this.variant = i;
        this.provider = filterValueTextProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                Context context = (Context) obj;
                FilterValueTextProvider filterValueTextProvider = this.provider;
                // Example: attribute id 7 becomes the argument "7" bound to "field_id = ?".
                String[] args = {String.valueOf(FilterAttributeUris.attributeIdOf(filterValueTextProvider.fieldSelector))};
                Uri uri = filterValueTextProvider.uri;
                ArrayList joins = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // The "DISTINCT value" projection makes each value appear once, however many rows
                // share it.
                Collections.addAll(projectionBuilder.columns, "DISTINCT value");
                selectionBuilder.append("field_id = ?", args);
                // Rows are ordered by "value COLLATE LOCALIZED", Android SQLite's locale-aware
                // collation. The cursor is then mapped to a row list by RowListFunction over
                // SortOrder("value", 0).
                return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), "value COLLATE LOCALIZED", 9), ImmutableList.copyOf(joins), new RowListFunction(new SortOrder("value", 0))).create(context);
            }
            // This branch mirrors case 0 step for step. Any change to the query in one branch must
            // be made in the other too, or the two variants will drift apart.
            default: {
                Context context2 = (Context) obj;
                FilterValueTextProvider filterValueTextProvider2 = this.provider;
                String[] args2 = {String.valueOf(FilterAttributeUris.attributeIdOf(filterValueTextProvider2.fieldSelector))};
                Uri uri2 = filterValueTextProvider2.uri;
                ArrayList joins2 = new ArrayList<>();
                SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                Collections.addAll(projectionBuilder2.columns, "DISTINCT value");
                selectionBuilder2.append("custom_field_id = ?", args2);
                return new QueryLoader<>(new QueryParams(uri2, projectionBuilder2.build(), selectionBuilder2.selection(), selectionBuilder2.selectionArgs(), "value COLLATE LOCALIZED", 9), ImmutableList.copyOf(joins2), new RowListFunction(new SortOrder("value", 0))).create(context2);
            }
        }
    }
}

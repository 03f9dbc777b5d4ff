/*
 * Builds the loader for the field-definition row matching the provider's attribute id, and maps
 * its cursor through SettingsParser into IdText entries. FilterValuesProvider.valuesFor uses it
 * for attributes that are not sales-account attributes, instead of CustomFieldLoaderFactory.
 * invoke expects a Context.
 */
package app.filter.value;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterAttributeUris;
import app.reactive.CompositeAdapter;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import loaders.CursorQueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class ValuesLoaderFactory extends Lambda implements Function1 {

    /**
     * Supplies the field definition and content Uri read on each invoke.
     */
    public final FilterValuesProvider provider;

    public ValuesLoaderFactory(FilterValuesProvider filterValuesProvider) {
        super(1);
        this.provider = filterValuesProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        FilterValuesProvider filterValuesProvider = this.provider;
        // The id is bound as a query argument; e.g. id 42 yields {"42"} for "id = ?".
        String[] args = {String.valueOf(FilterAttributeUris.attributeIdOf(filterValuesProvider.fieldDefinition))};
        Uri uri = filterValuesProvider.uri;
        ArrayList joins = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        selectionBuilder.append("id = ?", args);
        // Unlike CustomFieldLoaderFactory, the cursor goes to SETTINGS_PARSER, so the "settings"
        // column is what gets read.
        CompositeAdapter mapper = new CompositeAdapter(17, FilterValuesProvider.SETTINGS_PARSER);
        // No sort order is given, since the parser reads only the first row.
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9);
        return new CursorQueryLoader<>(context, queryParams, ImmutableList.copyOf(joins), new RowListFunction(mapper));
    }
}

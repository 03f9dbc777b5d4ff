/*
 * Builds the loader that fetches the field-definition row whose id equals the provider's attribute
 * id. Its cursor is mapped through ChoicesParser into IdText entries.
 * FilterValuesProvider.valuesFor hands an instance to observeLoader for sales-account attributes;
 * invoke expects a Context as its argument.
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

public final class CustomFieldLoaderFactory extends Lambda implements Function1 {

    /**
     * Supplies the field definition and content Uri read on each invoke.
     */
    public final FilterValuesProvider provider;

    public CustomFieldLoaderFactory(FilterValuesProvider filterValuesProvider) {
        super(1);
        this.provider = filterValuesProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        FilterValuesProvider filterValuesProvider = this.provider;
        // The attribute id is bound as a selection argument rather than written into the SQL; e.g.
        // id 42 gives args {"42"} for "id = ?".
        String[] args = {String.valueOf(FilterAttributeUris.attributeIdOf(filterValuesProvider.fieldDefinition))};
        Uri uri = filterValuesProvider.uri;
        // No joins are added; the empty list is still passed on as an immutable copy.
        ArrayList joins = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        selectionBuilder.append("id = ?", args);
        // The parser is wrapped twice: here by CompositeAdapter, then by RowListFunction for the
        // loader.
        CompositeAdapter mapper = new CompositeAdapter(16, FilterValuesProvider.CHOICES_PARSER);
        // No sort order is given, since the parser reads only the first row.
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9);
        return new CursorQueryLoader<>(context, queryParams, ImmutableList.copyOf(joins), new RowListFunction(mapper));
    }
}

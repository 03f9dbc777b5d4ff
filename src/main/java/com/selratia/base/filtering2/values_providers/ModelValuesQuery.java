/*
 * Builds the loader that, given a Context, fetches id and name rows for the selected values of the
 * owning SourceValuesProvider's model. The model chooses the content URI, deals or leads. Results
 * are sorted by name with a localized collation and mapped into SourceValuesProvider.IdText rows.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;

import app.filter3.FilterValues;
import loaders.QueryLoader;
import app.filters.FilterableModel;
import query.QueryBuilder;

public final class ModelValuesQuery extends Lambda implements Function1 {
    public final SourceValuesProvider owner;
    public final FilterValues.AnyAllValues<?> selectedValues;

    public ModelValuesQuery(SourceValuesProvider sourceValuesProvider, FilterValues.AnyAllValues<?> anyAllValues) {
        super(1);
        this.owner = sourceValuesProvider;
        this.selectedValues = anyAllValues;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri;
        Context context = (Context) obj;
        // Only DEAL and LEAD have a URI; any other model throws InvalidParameterException when
        // this factory is invoked, before a query is built.
        switch (this.owner.model) {
            case DEAL:
                uri = ProviderContract.DealUris.CONTENT_URI;
                break;
            case LEAD:
                uri = ProviderContract.LeadUris.CONTENT_URI;
                break;
            default:
                throw new InvalidParameterException("invalid model: " + this.owner.model);
        }
        ArrayList filters = new ArrayList<>();
        QueryBuilder builder = new QueryBuilder(uri);
        FilterableModel model = this.owner.model;
        // checkModel repeats the DEAL/LEAD check and returns normally here, because the switch
        // above has already rejected every other model.
        SourceValuesProvider.checkModel(this.owner, model);
        builder.projection("id", "name");
        SourceValuesProvider.checkModel(this.owner, model);
        // The LOCALIZED collation orders names by the device locale rather than by raw byte order.
        builder.sortOrder = "name COLLATE LOCALIZED";
        // Only the selected ids are fetched; an id with no matching row simply yields no IdText.
        builder.whereIn("id", (Collection) this.selectedValues.values);
        org.chalup.microorm.MicroOrm a1 = ModelRegistry.adapters;
        mapping.CursorMapper binding = new mapping.CursorMapper(a1, SourceValuesProvider.IdText.class);
        // filters stays empty, so no extra filters go to the loader.
        return new QueryLoader<>(builder.build(), com.google.common.collect.ImmutableList.copyOf(filters), new com.selratia.base.util.RowListFunction(binding))
                .load(context);
    }
}

/*
 * Function of a Context that builds a loader for the product templates whose ids are among the
 * selected values. invoke assembles a query for id and name of undeleted templates, sorted by
 * localized name, and maps each row to ProductTemplateInfo through MicroOrm;
 * ProductsValuesProvider hands it to the loader helper.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import mapping.CursorMapper;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;

public final class ProductTemplateLoader extends Lambda implements Function1 {
    public final FilterValues.AnyAllValues<?> selectedValues;

    public ProductTemplateLoader(FilterValues.AnyAllValues<?> selectedValues) {
        super(1);
        this.selectedValues = selectedValues;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Context; anything else fails the cast.
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.ProductTemplatesUri.CONTENT_URI;
        ArrayList notificationUris = new ArrayList<>();
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        // These column names must match the @Column names on ProductTemplateInfo for the mapping
        // to fill both fields.
        queryBuilder.projection("id", "name");
        // Only rows whose deleted_flag is 0 are kept.
        queryBuilder.where("deleted_flag=?", new Integer[]{0});
        queryBuilder.orderBy = "name COLLATE LOCALIZED";
        queryBuilder.whereIn("id", (Collection) this.selectedValues.values);
        MicroOrm ormMapper = ModelRegistry.adapters;
        CursorMapper rowBinding = new CursorMapper(ormMapper, ProductsValuesProvider.ProductTemplateInfo.class);
        return new QueryLoader<>(queryBuilder.build(), ImmutableList.copyOf(notificationUris), new RowListFunction(rowBinding))
                .createLoader(context);
    }
}

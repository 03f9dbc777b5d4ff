/*
 * Searches catalog product templates through the content provider and binds each row to
 * CatalogProduct. The query string and the active-only flag, both fixed at construction, decide
 * which conditions go into the selection before the loader runs. Results are ordered by name.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import app.adapters.DispatchFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import binding.ModelBinding;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class ProductSearchLoader extends Lambda implements Function1 {
    public final boolean activeOnly;

    public final String query;

    public ProductSearchLoader(String searchQuery, boolean onlyActive) {
        super(1);
        this.query = searchQuery;
        this.activeOnly = onlyActive;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.ProductTemplatesUri.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String searchQuery = this.query;
        // A null or empty query adds no text condition. Otherwise sku must start with the query
        // and name must contain it anywhere, so for "ab" the arguments are "ab%" and "%ab%". A %
        // or _ inside the query keeps its LIKE wildcard meaning.
        if (!(searchQuery == null || searchQuery.length() == 0)) {
            selectionBuilder.where("sku LIKE ? OR name LIKE ?", new String[]{searchQuery.concat("%"), '%' + searchQuery + '%'});
        }
        // When set, only rows whose active column is 1 are kept.
        if (this.activeOnly) {
            selectionBuilder.where("active=?", new Integer[]{1});
        }
        // Added on every call, so templates flagged as deleted are left out whatever the query or
        // flag.
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        MicroOrm microOrm = ModelRegistry.adapters;
        ModelBinding multiCallback = DispatchFunction.newBinding(microOrm, microOrm, CatalogProduct.class);
        // "name COLLATE LOCALIZED" sorts with Android SQLite's locale-aware collation.
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "name COLLATE LOCALIZED", 9);
        return new QueryLoader<>(queryParams, ImmutableList.copyOf(list), ImmutableList.of(multiCallback)).load(context);
    }
}

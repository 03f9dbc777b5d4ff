/*
 * Loads Product rows for the repository's deal that are not flagged deleted and not tied to a
 * booking, mapping each row to a Product entity. The URI is scoped to the local id read from the
 * repository's DealIdProvider. The projection builder is left empty and no sort order is given.
 * ProductTemplatesRepository creates one of these inside its lazy supplier.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class ProductTemplatesLoader extends Lambda implements Function1 {
    public final ProductTemplatesRepository templatesRepository;

    public ProductTemplatesLoader(ProductTemplatesRepository productTemplatesRepository) {
        super(1);
        this.templatesRepository = productTemplatesRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // Reads the deal id on each invocation, so a load always uses the deal id in effect at
        // that moment.
        Uri forDeal = ProviderContract.BookingInsertUri.forDeal(templatesRepository.dealIdProvider.dealLocalId);
        Uri contentUri = ProviderContract.ProductContract.CONTENT_URI;
        Uri uri = ProviderContract.uriFor(forDeal, Product.class);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The placeholder is bound to 0, so only rows whose deleted_flag equals 0 are selected.
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        selectionBuilder.where("booking_id IS NULL");
        MicroOrm microOrm = ModelRegistry.adapters;
        // Maps every column of a row onto a Product through MicroOrm.
        CursorMapper entityMapper = new CursorMapper(microOrm, Product.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(entityMapper)).load(context);
    }
}

/*
 * A stateless loader function: given an Android Context, it queries the currency content URI and
 * returns the query loader's result built with a MicroOrm CursorMapper.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Currency;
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

/**
 * Loads every currency row with no filter, projection or sort order, mapped to Currency entities.
 */
public final class UnfilteredEntityLoader extends Lambda implements Function1 {
    /**
     * One shared instance with arity 1, matching Function1; it holds no state, so reuse across
     * calls is harmless.
     */
    public static final UnfilteredEntityLoader INSTANCE = new UnfilteredEntityLoader(1);

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri CONTENT_URI = ProviderContract.CurrencyContract.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        // Both builders are used as created, with nothing added, so selection, arguments and
        // projection come from their empty state.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        CursorMapper entityMapper = new CursorMapper(microOrm, Currency.class);
        // The empty list is copied into an ImmutableList and handed to the loader as is.
        return new QueryLoader<>(new QueryParams(CONTENT_URI, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(entityMapper)).load(context);
    }

    /**
     * Passes the arity to Lambda; INSTANCE is built with 1.
     */
    public UnfilteredEntityLoader(int arity) {
        super(arity);
    }
}

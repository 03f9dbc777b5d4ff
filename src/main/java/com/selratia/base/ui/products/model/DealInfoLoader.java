/*
 * Loads the currency and amount of one deal from the content provider as DealInfo rows. It takes
 * the deal's local id from the DealProductsModel given at construction and builds the booking URI
 * from it. It queries that URI with no filter and no sort order and returns whatever
 * QueryLoader.load yields for the caller's Context. DealMoneyMapper is the function that turns a
 * list of DealInfo into Money.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;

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

/**
 * Built with arity 1 through Lambda, so it is invoked as a one-argument function taking a Context.
 */
public final class DealInfoLoader extends Lambda implements Function1 {

    public final DealProductsModel dealProductsModel;

    public DealInfoLoader(DealProductsModel dealProductsModel) {
        super(1);
        this.dealProductsModel = dealProductsModel;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.BookingInsertUri.buildUri(this.dealProductsModel.dealIdProvider.dealLocalId);
        // Stays empty, so the loader receives an empty immutable list.
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // These two names match the Column annotations on DealInfo, so each row binds into both of
        // its fields; the amount comes from "scope".
        String[] columns = {"currency", "scope"};
        Collections.addAll(projectionBuilder.columns, columns);
        MicroOrm microOrm = ModelRegistry.adapters;
        ModelBinding multiCallback = DispatchFunction.newBinding(microOrm, microOrm, DealProductsModel.DealInfo.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), ImmutableList.of(multiCallback)).load(context);
    }
}

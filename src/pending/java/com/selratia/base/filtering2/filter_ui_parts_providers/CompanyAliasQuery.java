package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import al.ProjectionBuilder;
import al.SelectionBuilder;
import account.QueryParams;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;
import ev.Function1;
import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import xk.SortOrder;
import zk.QueryLoader;

import java.util.ArrayList;

/**
 * Loads companies that have a parent company and are not flagged deleted, sorted by
 * alias_company_title.
 */
public final class CompanyAliasQuery extends Lambda implements Function1 {
    public static final CompanyAliasQuery INSTANCE = new CompanyAliasQuery(1);

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.f(context, "context");
        Uri contentUri = ProviderContract.Companies.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        // No column is added to the projection, so projection.build() gets an empty builder.
        ProjectionBuilder projection = new ProjectionBuilder();
        selection.where("parent_company_id IS NOT NULL");
        // Deleted rows carry deleted_flag 1; only rows with 0 are kept.
        selection.where("deleted_flag=?", new Integer[]{0});
        SortOrder column = new SortOrder("alias_company_title", 0);
        return new QueryLoader<>(new QueryParams(contentUri, projection.build(), selection.getSelection(),
                selection.getSelectionArgs(), null, 9), i1_2.p(list), new v2_2(column)).load(context);
    }

    public CompanyAliasQuery(int arity) {
        super(arity);
    }
}

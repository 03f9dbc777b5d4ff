package com.selratia.base.ui.list.blueprints;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;

import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import cursors.SortOrder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

/**
 * Loads the remote id of the company at a contact uri (the child companies picker filters by it),
 * as a list of ids, each time the company row changes.
 */
public final class CompanyLoaderFactory extends Lambda implements Function1 {
    public final Uri uri;

    public CompanyLoaderFactory(Uri uri) {
        super(1);
        this.uri = uri;
    }

    @Override
    public Object invoke(Object context) {
        QueryParams params = new QueryParams(this.uri, new String[]{"id"}, null, null, null, 9);
        return new QueryLoader<>(params, ImmutableList.of(), new RowListFunction(new SortOrder("id", 2))).load((Context) context);
    }
}

/*
 * Reads providers from the local content provider for a picker: a name search over all providers
 * and a short list of recently used ones. Each method wraps a one-argument query function in
 * LoaderObservable.observeLoader, using loader ids 1 and 2. Each function runs a QueryLoader on
 * this source's context and maps each row to NamedResource. ProviderPickerFragment combines the
 * two streams with the current search text.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.NamedResource;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.List;

import account.QueryParams;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class DatabaseProviderSource implements ProviderSource {

    public final Context context;

    public final LoaderObservable loader;

    public DatabaseProviderSource(final Context context, final LoaderObservable loader) {
        this.context = context;
        this.loader = loader;
    }

    @Override
    public rx.Observable<List<NamedResource>> searchProviders(final String searchText) {
        // Captures searchText, so each call builds a query fixed to one text. A new text needs a
        // new call, which the fragment gets through switchMap.
        final class SearchProvidersQuery extends Lambda implements Function1 {
            SearchProvidersQuery() {
                super(1);
            }

            @Override
            public Object invoke(final Object loaderContext) {
                final Uri uri = ProviderContract.Providers.CONTENT_URI;
                final ArrayList<Object> viewColumns = new ArrayList<>();
                SelectionBuilder sb = new SelectionBuilder();
                ProjectionBuilder pb = new ProjectionBuilder();

                // Null or empty text adds no selection, so every provider row is returned.
                // Otherwise the text is matched anywhere in the name; for example, "ab" becomes
                // the argument "%ab%".
                if (!(searchText == null || searchText.length() == 0)) {
                    // The text is passed as a bound selection argument, not placed inside the SQL
                    // string.
                    sb.where("name LIKE ?", new String[]{'%' + searchText + '%'});
                }

                return new QueryLoader<>(
                        new QueryParams(
                                uri,
                                pb.build(),
                                sb.selection(),
                                sb.selectionArgs(),
                                null,
                                9
                        ),
                        ImmutableList.copyOf(viewColumns),
                        new RowListFunction(new mapping.CursorMapper(ModelRegistry.adapters, NamedResource.class))
                ).load(context);
            }
        }
        return loader.observeLoader(1, true, new SearchProvidersQuery());
    }

    @Override
    public rx.Observable<List<NamedResource>> recentProviders() {
        final class RecentProvidersQuery extends Lambda implements Function1 {
            RecentProvidersQuery() {
                super(1);
            }

            @Override
            public Object invoke(final Object loaderContext) {
                // Recent providers come from their own URI, not from a filter on the providers
                // URI.
                final Uri uri = ProviderContract.RecentProviders.CONTENT_URI;
                final ArrayList<Object> viewColumns = new ArrayList<>();
                SelectionBuilder sb = new SelectionBuilder();
                ProjectionBuilder pb = new ProjectionBuilder();

                // Rows are ordered by date, newest first, and the same sort-order string limits
                // the result to five rows.
                return new QueryLoader<>(
                        new QueryParams(
                                uri,
                                pb.build(),
                                sb.selection(),
                                sb.selectionArgs(),
                                "date DESC LIMIT 5",
                                9
                        ),
                        ImmutableList.copyOf(viewColumns),
                        new RowListFunction(new mapping.CursorMapper(ModelRegistry.adapters, NamedResource.class))
                ).load(context);
            }
        }
        return loader.observeLoader(2, true, new RecentProvidersQuery());
    }
}

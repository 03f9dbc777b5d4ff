/*
 * Kotlin lambda class that, given a Context, builds a cursor loader over the search-suggestions
 * provider filtered by one phrase. SearchRepository creates one per search and hands it to
 * LoaderObservable.observeLoader, which calls invoke to obtain the loader.
 */
package com.selratia.base.ui.search.search_bar;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import loaders.CursorQueryLoader;

import account.QueryParams;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import com.google.common.base.Functions;

import java.util.ArrayList;
import java.util.List;

public final class SearchPhraseLoader extends Lambda<CursorQueryLoader<List>> implements Function1<Context, CursorQueryLoader<List>> {
    /**
     * The phrase captured when the lambda is created, and the only input that changes the query.
     */
    public final String $searchPhrase;

    public SearchPhraseLoader(String str) {
        // An arity of 1 matches the single Context parameter of invoke.
        super(1);
        this.$searchPhrase = str;
    }

    @Override
    public final CursorQueryLoader<List> invoke(Context context) {
        Uri uri = ProviderContract.SearchSuggestions.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The phrase becomes the single argument of a where clause on "phrase". No projection
        // columns are added, so the projection comes from an empty ProjectionBuilder.
        selectionBuilder.where("phrase", new String[]{this.$searchPhrase});
        // Functions.identity() means the loader's result is passed on unchanged, and
        // SearchRepository does the row mapping itself.
        return new loaders.CursorQueryLoader(context,
                new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(),
                        selectionBuilder.selectionArgs(), null, 9),
                ImmutableList.copyOf(list), Functions.identity());
    }
}

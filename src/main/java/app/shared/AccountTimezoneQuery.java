/*
 * Builds a loader that reads the timezone_id column of the account table, using the Context held
 * as the fetcher's arg.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import com.selratia.base.CachedFetcher;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import cursors.SortOrder;

import java.util.ArrayList;
import java.util.Collections;

public final class AccountTimezoneQuery extends Lambda implements Function1 {
    /**
     * Its arg must be a Context; invoke casts it and fails with ClassCastException otherwise.
     */
    public final CachedFetcher fetcher;

    public AccountTimezoneQuery(CachedFetcher fetcher) {
        super(1);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "it");
        Uri uri = ProviderContract.AccountUris.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] projectedColumns = {"timezone_id"};
        // Only timezone_id is projected, the same column given to SortOrder below.
        Collections.addAll(projectionBuilder.columns, projectedColumns);
        // Nothing is added to the selection builder or the extra list, and createLoader takes the
        // fetcher's arg as its Context.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(new SortOrder("timezone_id", 0))).createLoader((Context) this.fetcher.arg);
    }
}

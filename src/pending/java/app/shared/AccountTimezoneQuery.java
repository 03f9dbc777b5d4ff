package app.shared;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import com.selratia.base.CachedFetcher;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;
import loading.QueryLoader;
import selection.ProjectionBuilder;
import selection.SelectionBuilder;
import sorting.SortOrder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds a one-column loader over the users table for the account time zone, created on the
 * fetcher's context rather than the context passed in.
 */
public final class AccountTimezoneQuery extends fv.l_2 implements ev.l_2 {
    public final CachedFetcher fetcher;

    public AccountTimezoneQuery(CachedFetcher fetcher) {
        super(1);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // The passed context is only null-checked; the loader itself is bound to the fetcher's
        // context.
        fv.k_2.f(context, "it");
        Uri uri = ProviderContract.UsersTable.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Only the time zone id column is read, so downstream code sees a list holding at most
        // that field per row.
        String[] strArr = {"timezone_id"};
        Collections.addAll(projectionBuilder.columns, strArr);
        // No selection is added, so every row of the users table is returned, ordered by the time
        // zone id.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), i1_2.p(list), new v2_2(new SortOrder("timezone_id", 0))).createLoader((Context) this.fetcher.context);
    }
}

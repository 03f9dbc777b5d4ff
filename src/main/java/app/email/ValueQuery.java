/*
 * Finds the row whose key column equals a settings key at the given provider URI and reads one
 * value from it using the given sort order, giving null when no row matches.
 */
package app.email;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.provider.ProviderContract;

import cursors.SortOrder;
import query.QueryBuilder;

public final class ValueQuery {
    public final FragmentActivity activity;

    public ValueQuery(FragmentActivity activity) {
        this.activity = activity;
    }

    public final Object query(Uri uri, ProviderContract.Settings.Key key, SortOrder sortOrder) {
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        // The key goes in as a bound selection argument, not as text joined into the WHERE clause.
        queryBuilder.selection.where("key=?", new String[]{key.getKey()});
        return queryBuilder.perform(this.activity).readSingleOrDefault(sortOrder, null);
    }
}

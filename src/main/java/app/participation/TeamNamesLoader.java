/*
 * Loads team names in the background for accounts that have a permissions tree, and returns an
 * empty map for all other accounts.
 */
package app.participation;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.SelectorFunction;
import com.selratia.base.util.UriObserverLoader;
import query.QueryBuilder;
import cursors.SortOrder;

import java.util.Collections;

public final class TeamNamesLoader extends UriObserverLoader {
    public TeamNamesLoader(FragmentActivity fragmentActivity) {
        // The TeamNames URI is given to UriObserverLoader as the URI to observe.
        super(fragmentActivity, ProviderContract.TeamNames.buildUri());
    }

    @Override
    public final Object loadInBackground() {
        if (CachedValues.currentAccount.get().get().hasPermissionsTree()) {
            // Rows come from querying the TeamNames URI; queryLinkedMap is given the team_name
            // column and a SortOrder on user_id_alias.
            return SelectorFunction.queryLinkedMap("team_name", new QueryBuilder(ProviderContract.TeamNames.buildUri()).query(getContext()), new SortOrder("user_id_alias", 2));
        }
        return Collections.emptyMap();
    }
}

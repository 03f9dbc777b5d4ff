/*
 * Loads the rows of the repository's filterable model table whose _id is in a given list and
 * returns them as an ordered map. The table is read from the repository on each call, so a later
 * call follows whatever model the repository then reports.
 */
package app.attributes3;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderTables;

import cursors.SafeCursor;

import cards.FilterRepository;

import provider.ModelRegistry;

import query.QueryBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public final class ContentIdMapLoader implements IdMapLoader {
    public final Context context;
    public final FilterRepository dataProvider;

    public ContentIdMapLoader(FilterRepository dataProvider, Context context) {
        this.dataProvider = dataProvider;
        this.context = context;
    }

    @Override
    public final LinkedHashMap loadByIds(List ids) {
        ModelRegistry.EntityUriBuilder entityUriBuilder = ProviderTables.indexLookup.lookup(this.dataProvider.getFilterableModel().getTable());
        // The entity URI found for the table is wrapped by PermissionsUris before the query is
        // built on it.
        Uri uri = PermissionsUris.permissionsUriFor(entityUriBuilder.build());
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.whereIn("_id", ids);
        SafeCursor cursor = queryBuilder.query(this.context.getContentResolver());
        // Keys and values come from two SwitchingFunction instances selecting LOCAL_ID and
        // CONTEXT_HOLDER from each row; the map keeps the order in which the cursor yields rows.
        return cursor.toLinkedMap(new SwitchingFunction(12, FieldSelector.LOCAL_ID), new SwitchingFunction(13, FieldSelector.CONTEXT_HOLDER));
    }
}

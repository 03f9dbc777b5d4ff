/*
 * Runs a row count against the calendars content URI each time it is invoked, through the resolver
 * held in SyncDependencies.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import query.QueryBuilder;

// Counts the calendars that are neither disconnected nor unauthorized.
public final class ActiveStatusQuery extends Lambda implements Function1 {
    public final SyncDependencies dependencies;

    public ActiveStatusQuery(SyncDependencies syncDependencies) {
        super(1);
        this.dependencies = syncDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Unit argument only triggers the query, and a null one throws.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.CalendarsUri.CONTENT_URI);
        // The two placeholders bind in order to the two status strings in the array.
        queryBuilder.selection.where("status NOT IN (?,?)", new String[]{"disconnected", "unauthorized"});
        // A fresh query is built on every call, so each invocation counts against the provider's
        // current data.
        return CursorHelpers.countRows(this.dependencies.resolver, queryBuilder);
    }
}

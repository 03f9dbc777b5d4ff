package app.settings.state;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import query.QueryBuilder;

// Counts the calendars that are neither disconnected nor unauthorized.
public final class ActiveStatusQuery extends fv.l_2 implements ev.l_2 {
    public final SyncDependencies dependencies;

    public ActiveStatusQuery(SyncDependencies syncDependencies) {
        super(1);
        this.dependencies = syncDependencies;
    }

    /**
     * The argument is only a trigger and must be non-null; each call counts rows fresh from the
     * resolver.
     */
    @Override
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.CalendarsUri.CONTENT_URI);
        // Calendars in either excluded status do not count; every other status does, null status
        // included under SQL NOT IN rules.
        queryBuilder.selection.where("status NOT IN (?,?)", new String[]{"disconnected", "unauthorized"});
        return CursorHelpers.countRows(this.dependencies.resolver, queryBuilder);
    }
}

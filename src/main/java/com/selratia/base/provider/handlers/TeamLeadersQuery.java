/*
 * Builds a query of users joined to teams on users.team_id = teams.id, selecting all columns along
 * with user_id_alias. The uri is never read, so every request receives the same query.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import sql.SqlQuery;
import sql.WhereClauses;

public final class TeamLeadersQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public TeamLeadersQuery(BaseContentProvider base) {
        base.super();
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder query = SqlQuery.select();
        query.joinOn("users", "id");
        query.addColumn("user_id_alias");
        SqlQuery.JoinBuilder teamsJoin = ((SqlQuery.SourceBuilderImpl) ((SqlQuery.SelectBuilder.AllColumns) query.all())
                .fromTable("teams")
                .from("users")).builder
                .join("teams");
        WhereClauses.Criterion teamMatch = WhereClauses.column("users", "team_id");
        teamMatch.equalTo(WhereClauses.column("teams", "id"));
        SqlQuery.SelectBuilder.Join join = (SqlQuery.SelectBuilder.Join) teamsJoin;
        // The join is returned directly as the compiled query, with no where condition added, so
        // no row is filtered beyond the team match.
        join.on(teamMatch, new Object[0]);
        return join;
    }
}

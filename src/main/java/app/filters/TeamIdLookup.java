/*
 * Expands a set of team ids to include their sub-teams, then returns the ids of current-user table
 * rows whose team_id is in that expanded set. It reads the team rows that have a parent through
 * the ContentResolver, indexes them by parent_team_id and id, and collects the transitive closure
 * from the given ids. The result then drives a whereIn on team_id.
 */
package app.filters;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import provider.uris.CurrentUserTable;

public final class TeamIdLookup {
    public final ContentResolver contentResolver;

    public TeamIdLookup(final ContentResolver contentResolver, final CursorHelpers cursorHelpers) {
        this.contentResolver = contentResolver;
    }

    public final ImmutableSet findTeamIds(final Collection teamIds) {
        final Uri teamsUri = ProviderContract.TeamsTable.CONTENT_URI;
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Only teams with a parent can be sub-teams, so top-level rows are not read.
        selectionBuilder.add("parent_team_id IS NOT NULL");
        final ContentResolver contentResolver = this.contentResolver;
        SafeCursor teams;
        try {
            final Cursor cursor = new QueryExecutor(1, contentResolver).query(teamsUri, projectionBuilder.build(), selectionBuilder.getSelection(),
                    selectionBuilder.getSelectionArgs(), null);
            teams = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // A RemoteException from the provider is rethrown as an unchecked exception.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // indexBy groups the team rows by parent_team_id and id, and the resulting map feeds the
        // sub-team walk below.
        final Map childTeamsByParent = teams.indexBy(new SortOrder("parent_team_id", 2), new SortOrder("id", 2)).asMap();
        final LinkedHashSet allTeamIds = new LinkedHashSet<>();
        // Adds the given teams together with all of their sub-teams
        CursorHelpers.collectTransitive(allTeamIds, teamIds, childTeamsByParent);
        final Uri usersUri = CurrentUserTable.CONTENT_URI;
        final QueryBuilder queryBuilder = new QueryBuilder(usersUri);
        queryBuilder.whereIn("team_id", allTeamIds);
        // Results are ordered by id and collected into an ImmutableSet, so duplicate ids collapse.
        final ImmutableSet ids = queryBuilder.perform(contentResolver).orderBy(new SortOrder("id", 2)).toSet();
        return ids;
    }
}

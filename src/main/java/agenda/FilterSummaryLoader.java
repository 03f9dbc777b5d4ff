/*
 * Builds a one-line localized summary of a people filter. loadInBackground unwraps the Operation
 * to its Filter with FilterPassthroughVisitor, reads the selected ids through getSelectedIds, and
 * branches on the filter's attribute name. Team, owner and group filters query the content
 * provider for names and counts, while a null operation summarizes all active users. People counts
 * go through PeopleCountFormatter and, when a visible-users provider is set, are limited to the
 * user ids it reports.
 */
package agenda;

import android.content.Context;
import android.net.Uri;

import app.filters.TeamIdLookup;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.OwnershipFilterVisibleUsersProvider;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.common.base.Predicate;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import cursors.SortOrder;

import com.google.common.base.Predicates;

import query.QueryBuilder;
import query.SelectionBuilder;

import com.selratia.base.provider.ProviderContract.UsersTable;

import java.util.List;
import java.util.Set;

public final class FilterSummaryLoader extends AbstractLoader {
    /**
     * Filter to summarize; null means no user filter and yields the all-active-users summary.
     */
    public final Operation operation;
    /**
     * Turns the selected team ids into the id set whose size becomes the team people count.
     */
    public final TeamIdLookup idResolver;
    /**
     * Optional; when non-null, every people count is intersected with the user ids it returns from
     * the content resolver.
     */
    public final OwnershipFilterVisibleUsersProvider visibleUsersProvider;

    public static final class PeopleCountFormatter {
        /**
         * Wraps the localized people_count plural in parentheses, giving "(" + plural text + ")"
         * to append after a label.
         */
        public static String formatPeopleCount(Context context, int peopleCount) {
            return new StringBuilder("(").append(context.getResources().getQuantityString(R.plurals.people_count, peopleCount, Integer.valueOf(peopleCount))).append(")").toString();
        }
    }

    public static final class ActiveUsers {
        public final Context context;

        public ActiveUsers(Context context) {
            this.context = context;
        }

        /**
         * Returns the ids of users whose deactivated, deleted and is_current_user flags all match
         * 0; the no-filter summary counts this set.
         */
        public final ImmutableSet getActiveUserIds() {
            QueryBuilder query = new QueryBuilder(UsersTable.CONTENT_URI);
            query.projection("id");
            SelectionBuilder selection = query.selection;
            selection.where("deactivated=?", new Integer[]{0});
            selection.where("deleted=?", new Integer[]{0});
            selection.where("is_current_user=?", new Integer[]{0});
            return query.query(context).readAll(new SortOrder("id", 2)).toSet();
        }
    }

    public static final class GroupMemberCounter {
        public final Context context;

        public GroupMemberCounter(Context context) {
            this.context = context;
        }

        /**
         * Counts distinct users in the given groups, leaving out the current user and, if a
         * provider is given, anyone outside its visible set. Ids are gathered into a set first,
         * then a second query counts user rows with those ids. Example: groups holding users 1, 2
         * and 5, current user 2, visible users 1 and 2, give the set {1} and a count of 1.
         */
        public final int countGroupMembers(List selectedIds, OwnershipFilterVisibleUsersProvider visibleUsersProvider) {
            int size;
            Uri usersUri = UsersTable.CONTENT_URI;
            QueryBuilder query = new QueryBuilder(usersUri);
            query.projection("id");
            query.whereIn("group_id", selectedIds);
            FluentIterable groupUserIds = query.query(context).readAll(new SortOrder("id", 2));
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            // Drops the current user, as the no-filter summary also does through is_current_user.
            Predicate predicate = Predicates.not(Predicates.equalTo(SessionPreferences.getCurrentUserId()));
            Set usersIds = groupUserIds.filter(predicate).toSet();
            if (visibleUsersProvider != null) {
                usersIds = Sets.intersection(usersIds, visibleUsersProvider.getVisibleUserIds(context.getContentResolver()));
            }
            // An empty set returns 0 without running the count query.
            if (usersIds.isEmpty()) {
                size = 0;
            } else {
                QueryBuilder query2 = new QueryBuilder(usersUri);
                query2.whereIn("id", usersIds);
                size = CursorHelpers.countRowsCtx(context, query2);
            }
            return size;
        }
    }

    public FilterSummaryLoader(Context context, Operation operation, OwnershipFilterVisibleUsersProvider visibleUsersProvider, TeamIdLookup idResolver) {
        super(context);
        this.operation = operation;
        this.visibleUsersProvider = visibleUsersProvider;
        this.idResolver = idResolver;
    }

    @Override
    public final Object loadInBackground() {
        Context context = getContext();
        Operation operation = this.operation;
        OwnershipFilterVisibleUsersProvider visibleUsersProvider = this.visibleUsersProvider;
        String summary;
        // A null operation means no filter is applied: the summary is the no-filter label plus the
        // count of active users.
        if (operation != null) {
            // The passthrough visitor returns the Filter itself, so its attribute name can choose
            // the summary branch.
            Filter filter = (Filter) operation.accept(new FilterPassthroughVisitor(2));
            String obj = filter.getAttributeJson().getName();
            // Stays null for unknown attribute names, empty selections and a single team id with
            // no stored name.
            summary = null;
            switch (obj) {
                case "permission_team":
                    {
                        List<Long> selectedIds = getSelectedIds();
                        int size3 = selectedIds.size();
                        // No selected teams leaves the summary null.
                        if (size3 != 0) {
                            TeamIdLookup idResolver = this.idResolver;
                            // Several teams show a plural team count plus a people count, e.g.
                            // three teams whose id set has five visible entries give the
                            // teams_count text for 3, a space, then the formatted count for 5.
                            if (size3 != 1) {
                                StringBuilder builder = new StringBuilder()
                                        .append(context.getResources().getQuantityString(R.plurals.teams_count, selectedIds.size(), Integer.valueOf(selectedIds.size())))
                                        .append(" ");
                                // The people count is the size of the set from findTeamIds, cut
                                // down to visible users when a provider is set.
                                Set selectedTeamIds = idResolver.findTeamIds(selectedIds);
                                summary = builder.append(PeopleCountFormatter.formatPeopleCount(context,
                                        (visibleUsersProvider != null ? Sets.intersection(selectedTeamIds, visibleUsersProvider.getVisibleUserIds(context.getContentResolver())) : selectedTeamIds)
                                        .size())).toString();
                                break;
                            }
                            // Exactly one team: look up its name and show it before the people
                            // count.
                            QueryBuilder query = new QueryBuilder(ProviderContract.Teams.CONTENT_URI);
                            query.projection("team_name");
                            query.selection.where("id=?", new Long[]{selectedIds.get(0)});
                            String teamName = query.query(context).readSingle(new SortOrder("team_name", 0), null);
                            // A team id with no matching row leaves the summary null instead of a
                            // count with no name.
                            if (teamName == null) {
                                break;
                            }
                            StringBuilder builder = new StringBuilder().append(teamName).append(" ");
                            Set selectedTeamIds = idResolver.findTeamIds(selectedIds);
                            summary = builder.append(PeopleCountFormatter.formatPeopleCount(context,
                                    (visibleUsersProvider != null ? Sets.intersection(selectedTeamIds, visibleUsersProvider.getVisibleUserIds(context.getContentResolver())) : selectedTeamIds)
                                    .size())).toString();
                        }
                        break;
                    }
                case "owner":
                    {
                        // Owners are summarized by their names, not by a count.
                        List<Long> selectedIds = getSelectedIds();
                        QueryBuilder query = new QueryBuilder(UsersTable.CONTENT_URI);
                        query.projection("name");
                        query.whereIn("id", selectedIds);
                        // Localized collation makes the names shown first follow the locale's sort
                        // order.
                        query.orderBy = "name COLLATE LOCALIZED";
                        List p = query.query(context).readAll(new SortOrder("name", 0)).toList();
                        int size2 = p.size();
                        // Zero names give null, one gives that name, two give "A, B", and more
                        // give the first name followed by the and_others plural for the rest, e.g.
                        // four names give the first name plus the text for 3 others.
                        if (size2 != 0) {
                            if (size2 != 1) {
                                if (size2 != 2) {
                                    int others = p.size() - 1;
                                    summary = new StringBuilder().append((String) p.get(0))
                                            .append(context.getResources().getQuantityString(R.plurals.and_others, others, others))
                                            .toString();
                                    break;
                                }
                                summary = (String) p.get(0) + ", " + (String) p.get(1);
                                break;
                            }
                            summary = (String) p.get(0);
                        }
                        break;
                    }
                case "permission_group":
                    {
                        GroupMemberCounter groupMemberCounter = new GroupMemberCounter(context);
                        List<Long> selectedIds = getSelectedIds();
                        int size = selectedIds.size();
                        // No selected groups leaves the summary null; several show the
                        // groups_count plural, one shows the group's name, and both then append
                        // the member count from GroupMemberCounter.
                        if (size != 0) {
                            if (size != 1) {
                                summary = context.getResources().getQuantityString(R.plurals.groups_count, selectedIds.size(), Integer.valueOf(selectedIds.size()))
                                        + " " + PeopleCountFormatter.formatPeopleCount(context, groupMemberCounter.countGroupMembers(selectedIds, visibleUsersProvider));
                                break;
                            }
                            QueryBuilder query = new QueryBuilder(ProviderContract.Groups.CONTENT_URI);
                            query.projection("name");
                            query.selection.where("id=?", new Long[]{selectedIds.get(0)});
                            summary = query.query(context).readSingle(new SortOrder("name", 0), null) + " "
                                    + PeopleCountFormatter.formatPeopleCount(context, groupMemberCounter.countGroupMembers(selectedIds, visibleUsersProvider));
                        }
                        break;
                    }
                default:
                    break;
            }
        } else {
            // Counts active users, intersected with the visible set when a provider exists, and
            // appends that count to the no-user-filter label.
            ActiveUsers activeUsers = new ActiveUsers(context);
            int peopleCount = visibleUsersProvider == null ? activeUsers.getActiveUserIds().size() : Sets.intersection(activeUsers.getActiveUserIds(), visibleUsersProvider.getVisibleUserIds(context.getContentResolver())).size();
            summary = context.getString(R.string.timeslot_picker_no_user_filter) + " " + PeopleCountFormatter.formatPeopleCount(context, peopleCount);
        }
        return summary;
    }

    /**
     * Unwraps the operation's Filter and maps its parameter to the list of selected ids. The
     * operation must be non-null, which holds because only the non-null branch of loadInBackground
     * calls this.
     */
    public final List<Long> getSelectedIds() {
        Filter filter = (Filter) operation.accept(new FilterPassthroughVisitor(2));
        // IdsValueMapper expects the parameter's values to be Ids; any other value type fails its
        // cast.
        return (List) filter.getParameter().accept(new IdsValueMapper(3));
    }
}

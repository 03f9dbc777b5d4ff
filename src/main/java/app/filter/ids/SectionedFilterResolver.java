/*
 * Builds a sectioned result from possible filter values. resolve first collects the part ids from
 * the filter parts, and it reads the selected team and group ids only when both the teams part and
 * the groups part are present. If either id list is non-empty, a SectionBuilder splits the
 * possible values into a leading section of selected items and an optional trailing others
 * section. Every other case yields the empty singleton. The builder is only created when at least
 * one list is non-empty, which keeps it away from its throwing branch.
 */
package app.filter.ids;

import kotlin.jvm.functions.Function1;
import com.selratia.base.R;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import app.filter3.DisplayName;
import app.filter3.FilterItem;
import app.filter3.SectionWithItems;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SectionedFilterResolver implements FilterResultResolver<SectionedFilterResult> {

    /**
     * selectedValues is checked for null but not otherwise read, so the sections depend only on
     * filterParts and possibleValues.
     */
    @Override
    public final Object resolve(ArrayList filterParts, List selectedValues, List possibleValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        Intrinsics.checkNotNullParameter(possibleValues, "possibleValues");
        // Each part is a Pair whose first element is a SingleFilterUiPartIdentifier, and only its
        // id is kept, in part order; the list is presized to the number of parts.
        ArrayList partIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterParts, 10));

        Iterator it = filterParts.iterator();
        while (it.hasNext()) {
            partIds.add(((SingleFilterUiPartIdentifier) ((Pair) it.next()).getFirst()).getId());
        }

        SectionedFilterResult filterResult;
        // Both part ids must be present, in any order and alongside any other ids. For example,
        // ids [teams_filter_ui] alone fail containsAll and fall through to the empty result at the
        // end.
        if ((partIds.containsAll((Collection) CollectionsKt.listOf(new String[]{"teams_filter_ui", "groups_filter_ui"})) ? filterParts : null) != null) {
            ArrayList teamIds = (ArrayList) SelectedFilterIds.teamIds(filterParts);
            ArrayList groupIds = (ArrayList) SelectedFilterIds.groupIds(filterParts);
            SectionBuilder sectionBuilder;
            // When nothing is selected in either list, no builder is made, which also keeps
            // SectionBuilder.invoke from reaching its IllegalStateException branch.
            if (teamIds.isEmpty() && groupIds.isEmpty()) {
                sectionBuilder = null;
            } else {
                sectionBuilder = new SectionBuilder(teamIds, groupIds);
            }
            if (sectionBuilder == null) {
                filterResult = SectionedFilterResult.EmptySectionedResult.INSTANCE;
            } else {
                List<SectionWithItems> sections = (List<SectionWithItems>) ((List) sectionBuilder.invoke(possibleValues));
                filterResult = new SectionedFilterResult.SectionedPossibleValuesResult(sections);
            }
            // filterResult is set on both paths above, so this branch returns; the final return
            // covers the case of a missing part id.
            if (filterResult != null) {

                return filterResult;
            }
        }

        return SectionedFilterResult.EmptySectionedResult.INSTANCE;
    }

    // Splits possible values into a section of selected teams/groups members and an "others" section.
    public static final class SectionBuilder implements Function1 {

        /**
         * Selected group ids, matched against FilterItem.id with equals.
         */
        public final ArrayList selectedGroups;

        /**
         * Selected team ids; they are tested together with the group ids only when both lists are
         * non-empty.
         */
        public final ArrayList selectedTeams;

    /**
     * Stores both lists without copying them; at least one must be non-empty or invoke throws.
     */
    public SectionBuilder(ArrayList teams, ArrayList groups) {
        selectedTeams = teams;
        selectedGroups = groups;
    }

        /**
         * Picks one of three branches according to which lists are non-empty, and partitions the
         * values in input order. The first section is always emitted, even when no item matched,
         * while the others section is added only when it is non-empty. For example, values with
         * ids a, b and c, with teams [a] and groups [], give a selected-teams section holding a
         * and an others section holding b and c. Teams [a, b, c] give only the first section.
         */
        @Override
        public final Object invoke(Object o) {
            List values = (List) o;
            Intrinsics.checkNotNullParameter(values, "values");
            ArrayList teams = selectedTeams;
            boolean isTeamsEmpty = teams.isEmpty();
            ArrayList groups = selectedGroups;
            boolean isGroupsEmpty = groups.isEmpty();

            ArrayList sections;
            if (!isTeamsEmpty && !isGroupsEmpty) {
                Iterable items = (Iterable) values;
                ArrayList selected = new ArrayList();
                ArrayList others = new ArrayList();

                for (Object element : items) {
                    Object item = element;
                    FilterItem filterItem = (FilterItem) item;
                    // An id found in either the team list or the group list counts as selected.
                    if (CollectionsKt.contains(CollectionsKt.plus(teams, groups), filterItem.id)) {
                        selected.add(element);
                    } else {
                        others.add(item);
                    }
                }

                sections = new ArrayList();
                int titleRes = R.string.people_in_selected_teams_and_groups;
                // Integer.hashCode(int) returns its argument, so the section id equals the title's
                // string resource id and stays stable for each title.
                int sectionId = Integer.hashCode(titleRes);
                DisplayName.ResIdName title = new DisplayName.ResIdName(titleRes);
                SectionWithItems section = new SectionWithItems(sectionId, title, selected);

                sections.add(section);

                // This expression is null exactly when others is empty, and in that case only the
                // selected section is returned.
                if ((others.isEmpty() ^ true ? others : null) == null) {
                    return sections;
                }
                int othersTitleRes = R.string.others;
                int othersSectionId = Integer.hashCode(othersTitleRes);
                DisplayName.ResIdName othersTitle = new DisplayName.ResIdName(othersTitleRes);
                SectionWithItems othersSection = new SectionWithItems(othersSectionId, othersTitle, others);

                sections.add(othersSection);
                return sections;
            } else if (!teams.isEmpty()) {
                Iterable items = (Iterable) values;
                ArrayList selected = new ArrayList();
                ArrayList others = new ArrayList();

                for (Object element : items) {
                    Object item = element;
                    if (CollectionsKt.contains(teams, ((FilterItem) item).id)) {
                        selected.add(element);
                    } else {
                        others.add(item);
                    }
                }
                ArrayList teamSections = new ArrayList();

                int titleRes = R.string.people_in_selected_teams;
                int sectionId = Integer.hashCode(titleRes);
                DisplayName.ResIdName title = new DisplayName.ResIdName(titleRes);
                SectionWithItems section = new SectionWithItems(sectionId, title, selected);
                teamSections.add(section);

                if ((others.isEmpty() ^ true ? others : null) == null) {
                    return teamSections;
                }
                int othersTitleRes = R.string.others;
                int othersSectionId = Integer.hashCode(othersTitleRes);
                DisplayName.ResIdName othersTitle = new DisplayName.ResIdName(othersTitleRes);
                SectionWithItems othersSection = new SectionWithItems(othersSectionId, othersTitle, others);
                teamSections.add(othersSection);
                return teamSections;
            }
            // Reached only when teams is empty; if groups is also empty, there is nothing to split
            // by.
            if (groups.isEmpty()) {
                throw new IllegalStateException("Cannot build sections for empty selected teams and groups!");
            } else {
                Iterable items = (Iterable) values;
                ArrayList selected = new ArrayList();
                ArrayList others = new ArrayList();

                for (Object element : items) {
                    Object item = element;
                    if (CollectionsKt.contains(groups, ((FilterItem) item).id)) {
                        selected.add(element);
                    } else {
                        others.add(item);
                    }
                }
                ArrayList groupSections = new ArrayList();

                int titleRes = R.string.people_in_selected_groups;
                int sectionId = Integer.hashCode(titleRes);
                DisplayName.ResIdName title = new DisplayName.ResIdName(titleRes);
                SectionWithItems section = new SectionWithItems(sectionId, title, selected);
                groupSections.add(section);

                if ((others.isEmpty() ^ true ? others : null) == null) {
                    return groupSections;
                }
                int othersTitleRes = R.string.others;
                int othersSectionId = Integer.hashCode(othersTitleRes);
                DisplayName.ResIdName othersTitle = new DisplayName.ResIdName(othersTitleRes);
                SectionWithItems othersSection = new SectionWithItems(othersSectionId, othersTitle, others);
                groupSections.add(othersSection);
                return groupSections;
            }
        }
    }
}

/*
 * Builds a selection from the team and group filters. When both the teams part and the groups part
 * are present and no values are selected yet, it returns every possible value whose id is among
 * the selected team or group ids. Otherwise it returns the empty singleton.
 */
package app.filter.ids;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import app.filter3.FilterItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SelectedTeamsFilterResolver implements FilterResultResolver<FilterResult> {

    @Override
    public final Object resolve(ArrayList filterParts, List selectedValues, List possibleValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        Intrinsics.checkNotNullParameter(possibleValues, "possibleValues");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterParts, 10));
        Iterator it = filterParts.iterator();
        while (it.hasNext()) {
            arrayList.add(((SingleFilterUiPartIdentifier) ((Pair) it.next()).getFirst()).getId());
        }

        FilterResult result;
        // Part ids are gathered from each Pair's first element, and both must be present; extra
        // part ids do not matter.
        if ((arrayList.containsAll((Collection) CollectionsKt.listOf(new String[]{"teams_filter_ui", "groups_filter_ui"})) ? filterParts : null) != null) {
            FilterResult filterResult;
            // A non-empty existing selection wins, and the result is then empty rather than
            // derived from the filters.
            if (selectedValues.isEmpty()) {
                ArrayList selectedIds = (ArrayList) CollectionsKt.plus(SelectedFilterIds.teamIds(filterParts), SelectedFilterIds.groupIds(filterParts));

                Iterable iterable = (Iterable) possibleValues;
                ArrayList matchingValues = new ArrayList();

                for (Object element : iterable) {
                    Object item = element;
                    // Matches keep the order of possibleValues. For example, possible ids a, b and
                    // c with teams [c] and groups [a] give [a, c]. No match gives a result holding
                    // an empty list, not the empty singleton.
                    if (CollectionsKt.contains(selectedIds, ((FilterItem) item).id)) {
                        matchingValues.add(element);
                    }
                }
                filterResult = new FilterResult.MockedSelectedValuesResult(matchingValues);
            } else {
                filterResult = FilterResult.EmptyFilterResult.INSTANCE;
            }
            result = filterResult;
            if (result != null) {

                return result;
            }
        }

        return FilterResult.EmptyFilterResult.INSTANCE;
    }
}

/*
 * Turns a click on an attribute's sort control into the next sort direction and broadcasts it. The
 * icon currently shown gives the present order: a top arrow means ascending, a bottom arrow
 * descending, and a disabled top arrow unsorted. NoIcon throws IllegalStateException and any other
 * icon throws NoWhenBranchMatchedException. The new direction goes to filterState.changeSorting
 * for the attribute's underlying attribute set. It is then pushed as a SortingChange onto the
 * presenter's sortSubject, which start() hands to the repository.
 */
package app.obletor.resolvers;

import app.attributes2.AttributeSupport;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;
import app.filtering3.SortingChange;
import app.filtering3.SortingClick;
import filters.ListItemEntry;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.workinglist2.ObleTorActionIcon;

import java.util.Set;

public final class SortOrderMapper extends Lambda implements Function1 {
    public final WorkingListPresenter presenter;
    public final WorkingList workingList;

    public SortOrderMapper(WorkingListPresenter workingListPresenter, WorkingList workingList) {
        super(1);
        this.presenter = workingListPresenter;
        this.workingList = workingList;
    }

    @Override
    public final Object invoke(Object obj) {
        SortingClick sortingClick = (SortingClick) obj;
        AttributeSupport attribute = sortingClick.attribute;
        ObleTorActionIcon sortingData = sortingClick.sortingData;
        // Throws if the click carries no icon, before any comparison is made.
        Intrinsics.checkNotNullParameter(sortingData, "<this>");
        ListItemEntry.SortDirection currentDirection;
        if (sortingData.equals(ObleTorActionIcon.ArrowTopIcon.instance)) {
            currentDirection = ListItemEntry.SortDirection.ASCENDING;
        } else if (sortingData.equals(ObleTorActionIcon.ArrowBottomIcon.instance)) {
            currentDirection = ListItemEntry.SortDirection.DESCENDING;
        } else {
            if (!sortingData.equals(ObleTorActionIcon.ArrowTopDisabledIcon.instance)) {
                if (sortingData.equals(ObleTorActionIcon.NoIcon.instance)) {
                    throw new IllegalStateException("Received sort state without order");
                }
                throw new NoWhenBranchMatchedException();
            }
            // A null current direction stands for an unsorted attribute.
            currentDirection = null;
        }
        // A sorted column flips its order; an unsorted one starts ascending.
        ListItemEntry.SortDirection sortDirection;
        // For example, a disabled top arrow gives null here and so ASCENDING; a bottom arrow gives
        // DESCENDING, which flips to ASCENDING.
        if (currentDirection == null) {
            sortDirection = ListItemEntry.SortDirection.ASCENDING;
        } else {
            switch (currentDirection) {
                case ASCENDING:
                    sortDirection = ListItemEntry.SortDirection.DESCENDING;
                    break;
                case DESCENDING:
                    sortDirection = ListItemEntry.SortDirection.ASCENDING;
                    break;
                // Guards against any direction other than the two handled above.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        WorkingListPresenter presenter = this.presenter;
        WorkingListActions filterState = presenter.filterState;
        Set<Attribute> attributes = attribute.attributeList();
        WorkingList workingList = this.workingList;
        // The attribute may expand to several underlying attributes, and all of them receive the
        // same direction.
        filterState.changeSorting(workingList, attributes, sortDirection);
        // The event carries the same direction sent to filterState, so both consumers see the
        // identical order.
        presenter.sortSubject.onNext(new SortingChange(workingList, attribute, sortDirection));
        return Unit.INSTANCE;
    }
}

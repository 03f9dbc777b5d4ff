/*
 * Builds a new list state from a chosen representation and the current state. The list, the
 * fallbackFrom value and the available representations are carried over, and only the selected
 * representation is replaced by the first argument. The input state is not modified, and a null in
 * either argument throws.
 */
package app.working;

import app.working.representation.ListDataSource;
import app.working.representation.RepresentationState;
import com.selratia.base.api.model.WorkingList;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedValues extends Lambda implements Function2 {

    public static final SelectedValues INSTANCE = new SelectedValues(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListDataSource listDataSource = (ListDataSource) obj;
        RepresentationState.WorkingListWithRepresentations workingListWithRepresentations = (RepresentationState.WorkingListWithRepresentations) obj2;
        Intrinsics.checkNotNull(workingListWithRepresentations);
        Intrinsics.checkNotNull(listDataSource);
        WorkingList workingList = workingListWithRepresentations.workingList;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        List<ListDataSource> list = workingListWithRepresentations.availableRepresentations;
        Intrinsics.checkNotNullParameter(list, "availableRepresentations");
        // Example: a state showing A with available [A, B], given B, returns a new state showing B
        // that still lists [A, B].
        return new RepresentationState.WorkingListWithRepresentations(workingList, listDataSource, workingListWithRepresentations.fallbackFrom, list);
    }

    public SelectedValues(int arity) {
        super(arity);
    }
}

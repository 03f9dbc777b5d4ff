/*
 * Immutable record of a change in how a working list is displayed: the representation before, the
 * one now, and the list itself. It is the argument type of WorkingListView.showRepresentation.
 */
package app.working.representation;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

public final class RepresentationTransition {
    public final ListDataSource previousRepresentation;
    public final ListDataSource currentRepresentation;
    public final WorkingList workingList;

    /**
     * Parameters come in the order list, previous, current. Only previous may be null.
     */
    public RepresentationTransition(WorkingList workingList, ListDataSource listDataSource, ListDataSource currentRepresentation) {
        Intrinsics.checkNotNullParameter(currentRepresentation, "currentRepresentation");
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        this.previousRepresentation = listDataSource;
        this.currentRepresentation = currentRepresentation;
        this.workingList = workingList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepresentationTransition)) {
            return false;
        }
        RepresentationTransition representationTransition = (RepresentationTransition) obj;
        // Both representations are compared by reference. Only the list uses equals.
        if (this.previousRepresentation != representationTransition.previousRepresentation || this.currentRepresentation != representationTransition.currentRepresentation || !Intrinsics.areEqual(this.workingList, representationTransition.workingList)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ListDataSource listDataSource = this.previousRepresentation;
        // Computes ((previous*31 + current)*31 + list), with a null previous counted as 0.
        // Example: previous null, current hash 2 and list hash 5 give (0 + 2)*31 + 5 = 67.
        return this.workingList.hashCode() + ((this.currentRepresentation.hashCode() + ((listDataSource == null ? 0 : listDataSource.hashCode()) * 31)) * 31);
    }

    public final String toString() {
        return "RepresentationTransition(previousRepresentation=" + this.previousRepresentation + ", currentRepresentation=" + this.currentRepresentation + ", workingList=" + this.workingList + ")";
    }
}

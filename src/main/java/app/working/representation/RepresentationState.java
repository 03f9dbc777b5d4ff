/*
 * Value type holding a loaded working list, the representation shown for it, an optional
 * identifier it fell back from, and the representations that can be chosen. Equality, hashing and
 * toString are written by hand in data-class style over all four fields.
 */
package app.working.representation;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import text.StringBuilderHelper;

public abstract class RepresentationState {

    public static final class WorkingListWithRepresentations extends RepresentationState {
        public final WorkingList workingList;
        public final ListDataSource representation;
        /**
         * May be null: the constructor does not check it, and hashCode counts null as 0.
         */
        public final WorkingListIdentifier fallbackFrom;
        public final List<ListDataSource> availableRepresentations;

        public WorkingListWithRepresentations(WorkingList workingList, ListDataSource representation, WorkingListIdentifier workingListIdentifier, List<? extends ListDataSource> availableRepresentations) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            Intrinsics.checkNotNullParameter(representation, "representation");
            Intrinsics.checkNotNullParameter(availableRepresentations, "availableRepresentations");
            this.workingList = workingList;
            this.representation = representation;
            this.fallbackFrom = workingListIdentifier;
            // The list is stored as given, cast to the invariant element type.
            this.availableRepresentations = (List<ListDataSource>) availableRepresentations;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WorkingListWithRepresentations)) {
                return false;
            }
            WorkingListWithRepresentations workingListWithRepresentations = (WorkingListWithRepresentations) other;
            // representation is compared by reference while the other fields use equals, so two
            // states match only when they hold the same representation instance.
            return Intrinsics.areEqual(this.workingList, workingListWithRepresentations.workingList) && this.representation == workingListWithRepresentations.representation && Intrinsics.areEqual(this.fallbackFrom, workingListWithRepresentations.fallbackFrom) && Intrinsics.areEqual(this.availableRepresentations, workingListWithRepresentations.availableRepresentations);
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier fold, ((workingList*31 + representation)*31 +
            // fallbackFrom)*31 + list, with a null fallbackFrom adding 0.
            int hash = this.workingList.hashCode() * 31;
            hash = (this.representation.hashCode() + hash) * 31;
            hash = (hash + (this.fallbackFrom == null ? 0 : this.fallbackFrom.hashCode())) * 31;
            return this.availableRepresentations.hashCode() + hash;
        }

        @Override
        public final String toString() {
            // StringBuilderHelper receives the builder, the list and the closing ')' and finishes
            // the string.
            return StringBuilderHelper.appendAndClose(new StringBuilder("WorkingListWithRepresentations(workingList=").append(this.workingList)
                    .append(", representation=").append(this.representation).append(", fallbackFrom=").append(this.fallbackFrom)
                    .append(", availableRepresentations="), this.availableRepresentations, ')');
        }
    }
}

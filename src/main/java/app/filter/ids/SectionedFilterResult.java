/*
 * Result type for sectioned filtering: either a shared empty singleton or a wrapper around a
 * non-null list of sections. The wrapper's equality, hash code and text form come only from that
 * list.
 */
package app.filter.ids;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.filter3.SectionWithItems;

import java.util.List;

public abstract class SectionedFilterResult {

    public static final class EmptySectionedResult extends SectionedFilterResult {
        /**
         * The only instance used for the no-sections case; with no equals override, it compares by
         * identity.
         */
        public static final EmptySectionedResult INSTANCE = new EmptySectionedResult();
    }

    public static final class SectionedPossibleValuesResult extends SectionedFilterResult {
        /**
         * Stored as given, not copied.
         */
        public final List<SectionWithItems> sectionedPossibleValues;

        public SectionedPossibleValuesResult(List<SectionWithItems> sectionedPossibleValues) {
            // Fails fast on null, so hashCode and toString can rely on a list being present.
            Intrinsics.checkNotNullParameter(sectionedPossibleValues, "sectionedPossibleValues");
            this.sectionedPossibleValues = sectionedPossibleValues;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SectionedPossibleValuesResult)) {
                return false;
            }
            SectionedPossibleValuesResult sectionedValuesResult = (SectionedPossibleValuesResult) obj;
            if (!Intrinsics.areEqual(sectionedPossibleValues, sectionedValuesResult.sectionedPossibleValues)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return sectionedPossibleValues.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("SectionedPossibleValuesResult(sectionedPossibleValues="), sectionedPossibleValues, ')');
        }
    }
}

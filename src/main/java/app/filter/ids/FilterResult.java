/*
 * Models a filter result as either a shared empty singleton or a value wrapping a list of selected
 * values. The wrapped variant takes its equality, hash code and text form from that list alone, so
 * two results holding equal lists compare equal.
 */
package app.filter.ids;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.ArrayList;

public abstract class FilterResult {

    public static final class EmptyFilterResult extends FilterResult {
        /**
         * No equals override, so instances compare by identity and this one instance stands for
         * every empty result.
         */
        public static final EmptyFilterResult INSTANCE = new EmptyFilterResult();
    }

    public static final class MockedSelectedValuesResult extends FilterResult {
        /**
         * Holds the list reference passed in rather than a copy, so later changes to that list
         * show up in equals, hashCode and toString.
         */
        public final ArrayList selectedValues;

        public MockedSelectedValuesResult(ArrayList arrayList) {
            selectedValues = arrayList;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MockedSelectedValuesResult)) {
                return false;
            }
            MockedSelectedValuesResult selectedValuesResult = (MockedSelectedValuesResult) obj;
            // Intrinsics.areEqual is null-safe, so two results that both hold null lists also
            // compare equal.
            if (!Intrinsics.areEqual(selectedValues, selectedValuesResult.selectedValues)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return selectedValues.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("MockedSelectedValuesResult(selectedValues="), selectedValues, ')');
        }
    }
}

/*
 * View state of a next-email date filter: the chosen scope, an optional with or without mode, and
 * the date range. copy builds a new state from an existing one and the given arguments. Equality
 * compares scope and mode by reference and the range with equals.
 */
package datefilter;

import app.filter3.DateFilterMode;

import kotlin.jvm.internal.Intrinsics;

public final class NextEmailViewState {
    public final CardFilterType scope;
    public final DateFilterMode withWithout;
    public final DatesRange datesRange;

    /**
     * Only scope is checked here, and withWithout may be null. datesRange must be non-null because
     * hashCode calls datesRange.hashCode(); copy checks this, but this constructor does not.
     */
    public NextEmailViewState(CardFilterType cardFilterType, DateFilterMode dateFilterMode, DatesRange datesRange) {
        Intrinsics.checkNotNullParameter(cardFilterType, "scope");
        this.scope = cardFilterType;
        this.withWithout = dateFilterMode;
        this.datesRange = datesRange;
    }

    // Each set bit of mask keeps the matching value of the given state instead of the argument.
    public static NextEmailViewState copy(NextEmailViewState nextEmailViewState, CardFilterType cardFilterType, DateFilterMode dateFilterMode, DatesRange datesRange, int mask) {
        // For example, mask 5 sets bits 1 and 4, so scope and datesRange come from the old state
        // and only the mode argument is used. Mask 7 gives a plain copy, and mask 0 uses all three
        // arguments.
        if ((mask & 1) != 0) {
            cardFilterType = nextEmailViewState.scope;
        }
        if ((mask & 2) != 0) {
            dateFilterMode = nextEmailViewState.withWithout;
        }
        if ((mask & 4) != 0) {
            datesRange = nextEmailViewState.datesRange;
        }
        // Dereferences the source state, so a null one throws even when the mask is 0 and no field
        // was read.
        nextEmailViewState.getClass();
        Intrinsics.checkNotNullParameter(cardFilterType, "scope");
        Intrinsics.checkNotNullParameter(datesRange, "datesRange");
        return new NextEmailViewState(cardFilterType, dateFilterMode, datesRange);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextEmailViewState)) {
            return false;
        }
        NextEmailViewState nextEmailViewState = (NextEmailViewState) obj;
        if (this.scope != nextEmailViewState.scope) {
            return false;
        }
        if (this.withWithout != nextEmailViewState.withWithout) {
            return false;
        }
        return Intrinsics.areEqual(this.datesRange, nextEmailViewState.datesRange);
    }

    public final int hashCode() {
        // For example, a scope hash of 2, a null mode and a range hash of 7 give (2 * 31 + 0) * 31
        // + 7 = 1929.
        int hashCode = this.scope.hashCode() * 31;
        DateFilterMode dateFilterMode = this.withWithout;
        return this.datesRange.hashCode() + ((hashCode + (dateFilterMode == null ? 0 : dateFilterMode.hashCode())) * 31);
    }

    public final String toString() {
        return "NextEmailViewState(scope=" + this.scope + ", withWithout=" + this.withWithout + ", datesRange=" + this.datesRange + ")";
    }
}

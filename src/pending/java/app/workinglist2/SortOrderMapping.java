package app.workinglist2;

import sorting.Sort;

// Maps sort order constants to switch case indices.
public final class SortOrderMapping {
    public static final int[] $SwitchMap$sorting$Sort$Order;

    static {
        int[] caseIndices = new int[Sort.Order.values().length];
        // Each assignment is guarded so a missing enum constant at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            caseIndices[Sort.Order.ASCENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[Sort.Order.DESCENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sorting$Sort$Order = caseIndices;
    }
}

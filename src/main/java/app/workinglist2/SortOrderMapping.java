/*
 * Builds a table indexed by SortDirection ordinal: ASCENDING maps to 1, DESCENDING to 2, and any
 * other constant stays 0. A NoSuchFieldError leaves the affected slot at 0.
 */
package app.workinglist2;

import filters.ListItemEntry;

// Maps sort order constants to switch case indices.
public final class SortOrderMapping {
    public static final int[] $SwitchMap$sorting$Sort$Order;

    static {
        int[] caseIndices = new int[ListItemEntry.SortDirection.values().length];
        try {
            caseIndices[ListItemEntry.SortDirection.ASCENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[ListItemEntry.SortDirection.DESCENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sorting$Sort$Order = caseIndices;
    }
}

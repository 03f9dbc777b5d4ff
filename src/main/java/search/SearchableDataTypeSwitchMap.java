/*
 * Builds a table once, at class initialisation, from each SearchableDataType ordinal to a 1-based
 * case number used when switching over that enum. Slots for constants not listed here keep 0. Each
 * assignment sits in its own try, so a constant missing from the enum at run time
 * (NoSuchFieldError) leaves only its own slot unset instead of failing initialisation.
 */
package search;

import com.selratia.base.seeker.SearchableDataType;

public final class SearchableDataTypeSwitchMap {
    // Maps each SearchableDataType ordinal to its switch case index
    public static final int[] $SwitchMap$com$selratia$base$seeker$SearchableDataType;

    static {
        // Sized from values() at run time so the array matches the enum actually loaded; CONTACT's
        // slot then holds 1 and ATTACHMENT's holds 8.
        int[] caseIndexes = new int[SearchableDataType.values().length];
        try {
            caseIndexes[SearchableDataType.CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[SearchableDataType.SALES_ACCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[SearchableDataType.DEAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[SearchableDataType.LEAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[SearchableDataType.NOTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[SearchableDataType.TASK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[SearchableDataType.ENROLLMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[SearchableDataType.ATTACHMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$selratia$base$seeker$SearchableDataType = caseIndexes;
    }
}

/*
 * Builds a table, once at class load, from each SearchableDataType ordinal to a case number from 1
 * to 8. For example, BY_ORDINAL[DEAL.ordinal()] is 3. Constants not listed keep the array default
 * of 0. Each assignment is wrapped, so a constant missing from the enum at run time only leaves
 * its slot unset instead of failing class initialization.
 */
package app.seeker;

import com.selratia.base.seeker.SearchableDataType;

public final class SearchableDataTypeOrdinalMap {

    // indexed by SearchableDataType ordinal, values are switch case numbers
    public static final int[] BY_ORDINAL;

    static {
        int[] cases = new int[SearchableDataType.values().length];
        try {
            cases[SearchableDataType.CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SearchableDataType.SALES_ACCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SearchableDataType.DEAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SearchableDataType.LEAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SearchableDataType.NOTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SearchableDataType.TASK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SearchableDataType.ATTACHMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SearchableDataType.ENROLLMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        BY_ORDINAL = cases;
    }
}

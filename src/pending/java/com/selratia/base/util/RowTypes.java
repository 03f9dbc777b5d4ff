package com.selratia.base.util;

public final class RowTypes {
    /**
     * Each constant wraps a distinct number: 2, 3 and 4.
     */
    public static final RowType PRIMARY = new RowType(2);
    public static final RowType SECONDARY = new RowType(3);
    public static final RowType TERTIARY = new RowType(4);
}

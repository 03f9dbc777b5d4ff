/*
 * Shared SelectorFunction constants built with the integer arguments 2, 3 and 4.
 */
package com.selratia.base.util;

public final class RowTypes {
    public static final SelectorFunction PRIMARY = new SelectorFunction(2);
    public static final SelectorFunction SECONDARY = new SelectorFunction(3);
    public static final SelectorFunction TERTIARY = new SelectorFunction(4);
}

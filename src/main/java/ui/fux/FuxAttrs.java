/*
 * Holds a constant array of two integer attribute identifiers.
 */
package ui.fux;

public final class FuxAttrs {
    public static final int[] attrs = new int[]{2130969201, 2130969202};
}

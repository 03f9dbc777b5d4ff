/*
 * Holds a one-element attribute array, shared as themeAttributes.
 */
package app.styles;

public final class StyleAttributes {
    public static final int[] themeAttributes = new int[]{2130969052};
}

/*
 * Holds three fixed integer ids in a single shared array, in the order listed.
 */
package app.resources;

public final class AttributeIds {
    public static final int[] ATTRIBUTES = {2130968735, 2130968894, 2130969747};
}

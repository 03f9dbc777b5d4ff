package app.attrs;

/**
 * Holds one framework attribute id, for APIs that expect an array of attribute ids.
 */
public final class AttrIds {
    // Android framework attribute id
    public static final int[] attrIds = new int[]{16842948};
}

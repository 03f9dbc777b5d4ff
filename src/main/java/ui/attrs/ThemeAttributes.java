package ui.attrs;

/**
 * Holds one public constant array of styleable attribute ids kept in a fixed order.
 */
public final class ThemeAttributes {

    /**
     * Styleable attribute ids.
     */
    public static final int[] ids = {
            16842948, 16842987, 16842993, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969137,
            2130969329, 2130969716, 2130969812, 2130969827
    };
}

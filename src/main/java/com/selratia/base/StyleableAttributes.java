/*
 * Holds named int arrays, one per widget kind, as shared static constants. Nothing in the class
 * computes or changes them.
 */
package com.selratia.base;

/**
 * Every array lists its values in ascending order. Some values appear in more than one array:
 * checkableStyleable and dialogStyleable share 16843087, and compoundButtonStyleable and
 * switchStyleable share 2130969052.
 */
public final class StyleableAttributes {
    /**
     * final fixes only the reference. Any code can still overwrite an element, and every other
     * reader of the shared array then sees the new value.
     */
    public static final int[] badgeStyleable = new int[]{2130969535};
    public static final int[] chipStyleable = new int[]{2130969269, 2130969270};
    public static final int[] cardViewStyleable = new int[]{2130969288, 2130969326, 2130969486, 2130969531, 2130970009};
    public static final int[] checkableStyleable = new int[]{16843087};
    public static final int[] compoundButtonStyleable = new int[]{16843072, 2130968916, 2130969052, 2130969281, 2130969284, 2130969287, 2130969308};
    public static final int[] dialogStyleable = new int[]{16842754, 16843087, 16843883};
    public static final int[] dividerStyleable = new int[]{2130968772};
    public static final int[] drawerStyleable = new int[]{16843088};
    public static final int[] expandableStyleable = new int[]{2130968591, 2130969607, 2130969608, 2130969609};
    public static final int[] fabStyleable = new int[]{2130969083};
    public static final int[] floatingStyleable = new int[]{2130968991, 2130969234, 2130969302, 2130969408, 2130969620, 2130970090};
    public static final int[] gridStyleable = new int[]{2130969391, 2130969395, 2130969400};
    public static final int[] headerStyleable = new int[]{2130969263, 2130969264, 2130969265, 2130969266};
    /**
     * This is the longest array, with eleven values. Code that reads these arrays by position
     * would see its indices shift if a value were inserted or removed.
     */
    public static final int[] inputStyleable = new int[]{16842928, 16843296, 2130969047, 2130969225, 2130969315, 2130969788, 2130969789, 2130969803, 2130969915, 2130969958, 2130969977};
    public static final int[] listStyleable = new int[]{16843003, 16843049, 16843050};
    public static final int[] menuStyleable = new int[]{2130969018, 2130969019};
    public static final int[] navigationStyleable = new int[]{2130969224, 2130969493};
    public static final int[] pagerStyleable = new int[]{2130969742};
    public static final int[] progressStyleable = new int[]{2130968620, 2130970092};
    public static final int[] ratingStyleable = new int[]{2130969879};
    public static final int[] seekBarStyleable = new int[]{2130969143};
    public static final int[] sliderStyleable = new int[]{2130969744};
    public static final int[] toolbarStyleable = new int[]{2130968658, 2130968700, 2130968984, 2130970005};
    public static final int[] switchStyleable = new int[]{16843039, 2130969052, 2130969483};
    public static final int[] textStyleable = new int[]{2130968986, 2130968987, 2130969212, 2130969545};
}

// Stand-in for the getbase part-screen animation settings: the axis (0 = x, else y) and the slide offset.
package com.getbase.fuxview.partscreen;

public class PartScreenSettings {
    public int orientation = 1;
    public int offset;
}

package tooltips;

import android.view.View;

import ui.fux.FuxViewConfig;

/**
 * Where a tooltip hint points: the anchor view, the part of it the arrow points at, an extra
 * radius, and margins (left, top, right, bottom) around the tooltip.
 */
public final class TooltipAnchor extends FuxViewConfig {

    public enum Alignment {
        UPPER_CENTER
    }

    public final Alignment alignment;
    public final int[] margins = new int[4];

    public TooltipAnchor(View anchor, Alignment alignment, int padding) {
        super(anchor);
        this.alignment = alignment;
        this.padding = padding;
    }
}

/*
 * Lists the three vertical places the call overlay can sit on screen, each carrying a fixed
 * integer code: 0 for top, 1 for middle, 2 for bottom.
 */
package app.overlay;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OverlayPosition {
    TOP(0),
    MIDDLE(1),
    BOTTOM(2);
    
    private static final EnumEntries $ENTRIES;
    public static final OverlayPositionCompanion Companion = new OverlayPositionCompanion();
    private final int code;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private OverlayPosition(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class OverlayPositionCompanion {
    }
}

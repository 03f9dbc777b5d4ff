package app.dashboard;

/**
 * Where the firefly sits on the item it points at: at the item's left edge, or centred on its
 * top-right corner.
 */
public enum FireflyPosition {
    LEFT,
    TOP_RIGHT_CORNER
}

package app.dashboard;

import com.selratia.base.R;

public enum ActionItem {
    EDIT(R.id.menu_edit, 2),
    /**
     * Only CENTER gets an explicit position; the others go through the mask constructor.
     */
    CENTER(R.id.app_bar_container_with_arrow, FireflyPosition.TOP_RIGHT_CORNER),
    REPRESENTATION(R.id.representation_switch, 2),
    /**
     * Mask 3 has bit 1 set, so NONE's id is 0 either way.
     */
    NONE(0, 3);

    private final int itemId;
    private final FireflyPosition position;

    ActionItem(int itemId, FireflyPosition position) {
        this.itemId = itemId;
        this.position = position;
    }

    public final int getItemId() {
        return this.itemId;
    }

    public final FireflyPosition getPosition() {
        return this.position;
    }

    // Bit 1 of the mask replaces the item id with 0; the position always defaults to LEFT here.
    ActionItem(int itemId, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? 0 : itemId, FireflyPosition.LEFT);
    }
}

/*
 * Maps each radius direction to its lowercase query parameter, e.g. RADIUS_NORTH gives "north".
 */
package filters2;

public enum CompassDirection {
    RADIUS_EAST("east"),
    RADIUS_WEST("west"),
    RADIUS_NORTH("north"),
    RADIUS_SOUTH("south");

    private final String mParam;

    CompassDirection(final String param) {
        this.mParam = param;
    }

    public final String getParam() {
        return mParam;
    }
}

/*
 * Maps the four period keys to constants; fromType does the reverse lookup.
 */
package app.content.sources;

public enum TimePeriod {
    WEEK("week"),
    MONTH("month"),
    QUARTER("quarter"),
    YEAR("year");

    private final String mType;

    TimePeriod(String type) {
        mType = type;
    }

    /**
     * Scans values() linearly; an unknown or null type throws IllegalArgumentException carrying
     * that type as its message.
     */
    public static TimePeriod fromType(String type) {
        for (TimePeriod timePeriod : values()) {
            if (timePeriod.getType().equals(type)) {
                return timePeriod;
            }
        }

        throw new IllegalArgumentException(type);
    }

    public final String getType() {
        return mType;
    }

}

/*
 * Subclasses the converter base to return one fixed key as its parse pattern, passing the
 * constructor int straight to the base.
 */
package jr;

import filters.TemporalConverter;

public final class PerformanceCollectionDeactivatedFlag extends TemporalConverter {

    public static PerformanceCollectionDeactivatedFlag sInstance;

    public PerformanceCollectionDeactivatedFlag(int value) {
        super(value);
    }

    @Override
    public String getParsePattern() {
        return "firebase_performance_collection_deactivated";
    }
}

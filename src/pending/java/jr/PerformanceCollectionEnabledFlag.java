/*
 * Subclasses the converter base with a fixed parse key and print pattern, and gives out one shared
 * instance, created lazily with value 5.
 */
package jr;

import filters.TemporalConverter;

public final class PerformanceCollectionEnabledFlag extends TemporalConverter {

    public static PerformanceCollectionEnabledFlag sInstance;

    public PerformanceCollectionEnabledFlag(int value) {
        super(value);
    }

    @Override
    public String getParsePattern() {
        return "firebase_performance_collection_enabled";
    }

    @Override
    public String getPrintPattern() {
        return "isEnabled";
    }

    /**
     * Synchronized on the class, so two first calls cannot both create an instance. Later calls
     * return the stored one.
     */
    public static synchronized PerformanceCollectionEnabledFlag getInstance() {
        if (sInstance == null) {
            sInstance = new PerformanceCollectionEnabledFlag(5);
        }
        return sInstance;
    }
}

package app.mitavan;

/**
 * Loading state of the customer goal: NO_FEATURE when the feature is off, LOADING while fetching,
 * IDLE once a goal (or none) is loaded, FAILED when loading failed.
 */
public enum LoadingStatus {
    // The goal card switches on the ordinal: 0 loading, 1 a goal (or none), 2 failed, 3 no feature.
    LOADING,
    IDLE,
    FAILED,
    NO_FEATURE
}

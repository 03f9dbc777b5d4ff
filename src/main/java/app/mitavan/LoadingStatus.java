package app.mitavan;

/**
 * Loading state of the customer goal: NO_FEATURE when the feature is off, LOADING while fetching,
 * IDLE once a goal (or none) is loaded, FAILED when loading failed.
 */
public enum LoadingStatus {
    IDLE,
    LOADING,
    FAILED,
    NO_FEATURE
}

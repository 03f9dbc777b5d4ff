package app.engage;

/**
 * How long a load has been running: Short at once, Medium after 50 ms, Long after 400 ms.
 */
public enum LoadingDuration {
    Short,
    Medium,
    Long
}

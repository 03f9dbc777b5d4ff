/*
 * Why loading failed; offline and failed server requests report REMOTE_ONLY_DATA_NOT_AVAILABLE.
 */
package app.hybrid2;

public enum FailureReason {
    UNSUPPORTED_FILTERS,
    REMOTE_ONLY_DATA_NOT_AVAILABLE
}

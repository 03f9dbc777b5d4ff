/*
 * Status of an API answer; NetworkAwareLoader tags fresh server answers OK.
 */
package app.hybrid2;

public enum ApiStatus {
    OK,
    STALE
}

/*
 * Two constants in declaration order, so NONE has ordinal 0 and ANY has ordinal 1.
 */
package sync.jobs;

public enum NetworkType {
    NONE,
    ANY
}

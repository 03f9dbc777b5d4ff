/*
 * Five constants; declaration order, POOR through EXCELLENT then UNKNOWN, fixes their ordinals.
 */
package network.quality;

public enum QualityLevel {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}

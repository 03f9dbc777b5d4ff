package app.touch;

/**
 * Adds no fields; a separate type using the TouchSummary fields.
 */
public final class DealSmartAttributeBackup extends TouchSummary {
}

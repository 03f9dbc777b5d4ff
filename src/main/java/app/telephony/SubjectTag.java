/*
 * A fixed set of three tag constants with no data or behaviour.
 */
package app.telephony;

public enum SubjectTag {
    INITIAL_SCAN,
    IMPORT_KNOWN,
    IMPORT_MATCHED
}

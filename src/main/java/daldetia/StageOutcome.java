/*
 * Enumerates the outcomes a stage can have, including a DEFAULT value.
 */
package daldetia;

public enum StageOutcome {
    LOST,
    UNQUALIFIED,
    WON,
    DEFAULT
}

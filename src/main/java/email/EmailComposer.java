/*
 * Holds only a nested mode enum with three values: default, subject and compose.
 */
package email;

public final class EmailComposer {
    public enum Mode {
        DEFAULT,
        SUBJECT,
        COMPOSE
    }
}

/*
 * Singleton outcomes sent to ResultSink: Dismiss maps to Rejected and Confirm maps to Accepted,
 * both compared by identity.
 */
package app.confirmation;

public abstract class ConfirmationResult {

    public static final class Accepted extends ConfirmationResult {
        public static final Accepted INSTANCE = new Accepted();
    }

    public static final class Rejected extends ConfirmationResult {
        public static final Rejected INSTANCE = new Rejected();
    }
}

/*
 * Two singleton user actions. The handler compares each value to INSTANCE using default identity
 * equality, so a freshly created Confirm would match neither branch.
 */
package app.confirmation;

public abstract class ConfirmationAction {

    public static final class Confirm extends ConfirmationAction {
        public static final Confirm INSTANCE = new Confirm();
    }

    public static final class Dismiss extends ConfirmationAction {
        public static final Dismiss INSTANCE = new Dismiss();
    }
}

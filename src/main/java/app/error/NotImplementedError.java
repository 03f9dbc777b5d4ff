/*
 * Unchecked Error for an operation that has no implementation; the no-argument constructor
 * supplies a fixed default message.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class NotImplementedError extends Error {
    public NotImplementedError() {
        this("An operation is not implemented.");
    }

    public NotImplementedError(String message) {
        super(message);
        // The null check runs after super, so a null message is first handed to Error and then the
        // check throws.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * The mask argument is never read, and this constructor does no null check on the message.
     */
    public NotImplementedError(String message, int mask) {
        super(message);
    }

    public NotImplementedError(String message, Throwable cause) {
        super(message, cause);
    }
}

package app.almetec;

/**
 * Outcome of parsing one part of a hybrid response: the parsed value, or the reason (and cause)
 * why it could not be parsed.
 */
public abstract class Result<T> {

    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static final class Failure<T> extends Result<T> {
        public enum Reason {
            MISSING_JSON_DATA,
            PARSING_ERROR,
            SUPREME_OBJECT_MISSING
        }

        public final Reason reason;
        public final Throwable cause;

        public Failure(Reason reason, Throwable cause) {
            this.reason = reason;
            this.cause = cause;
        }

        public Reason getError() {
            return reason;
        }

        public Throwable getDetails() {
            return cause;
        }
    }
}

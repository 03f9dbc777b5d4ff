/*
 * Represents the outcome of one chat load: Success holds the Chat, and Failure holds the
 * Throwable. The presenter's subscriber branches on these two subtypes with instanceof. Each
 * subtype has value equality over its single field.
 */
package app.chat;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import androidx.annotation.NonNull;

public abstract class ChatLoadResult {

    public ChatLoadResult() {
    }

    public static final class Success extends ChatLoadResult {

        @NonNull
        public final Chat chat;

        public Success(@NonNull Chat chat) {
            this.chat = chat;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Success)) {
                return false;
            }

            final Success success = (Success) obj;
            // Delegates to the Chat class's own equals through areEqual.
            return areEqual(chat, success.chat);
        }

        @Override
        public int hashCode() {
            return chat.hashCode();
        }

        @Override
        public String toString() {
            return "Success(chat=" + chat + ')';
        }
    }

    public static final class Failure extends ChatLoadResult {

        @NonNull
        public final Throwable reason;

        /**
         * reason is required. Its hash and string form feed hashCode and toString directly.
         */
        public Failure(@NonNull Throwable reason) {
            this.reason = reason;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Failure)) {
                return false;
            }

            final Failure failure = (Failure) obj;
            // Throwable itself does not override equals, so unless a subclass does, two failures
            // match only when they hold the same exception object.
            return areEqual(reason, failure.reason);
        }

        @Override
        public int hashCode() {
            return reason.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(reason=" + reason + ')';
        }
    }
}

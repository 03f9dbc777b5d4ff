/*
 * Models three cache outcomes as subclasses of one abstract type. Absent is a single shared
 * instance with no data, while Fresh and Stale each wrap a non-null ChatFeedItemResponse. Fresh
 * and Stale compare by their wrapped response, so two separately built Fresh values holding equal
 * responses are equal. A Fresh never equals a Stale with the same response, because each equals
 * checks its own class.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public abstract class CacheState {

    public static final class Absent extends CacheState {
        /**
         * Absent does not override equals, so comparisons rely on identity, and code should use
         * this shared instance rather than build new ones.
         */
        public static final Absent INSTANCE = new Absent();
    }

    public static final class Fresh extends CacheState {
        public final ChatFeedItemResponse response;

        public Fresh(ChatFeedItemResponse response) {
            super();
            // Rejecting a null response here lets hashCode call response.hashCode without a null
            // check; Stale does the same.
            Intrinsics.checkNotNullParameter(response, "response");
            this.response = response;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fresh)) {
                return false;
            }
            Fresh other = (Fresh) obj;
            return Intrinsics.areEqual(this.response, other.response);
        }

        public final int hashCode() {
            return this.response.hashCode();
        }

        public final String toString() {
            return "Fresh(response=" + response + ")";
        }
    }

    public static final class Stale extends CacheState {
        public final ChatFeedItemResponse response;

        public Stale(ChatFeedItemResponse response) {
            super();
            Intrinsics.checkNotNullParameter(response, "response");
            this.response = response;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Stale)) {
                return false;
            }
            Stale other = (Stale) obj;
            return Intrinsics.areEqual(this.response, other.response);
        }

        public final int hashCode() {
            return this.response.hashCode();
        }

        public final String toString() {
            return "Stale(response=" + response + ")";
        }
    }
}

/*
 * Models the stages of one sync as a closed set of events. Started and Finished are singletons and
 * are compared by identity. Progress carries an int and uses value equality, so two Progress(40)
 * events are equal.
 */
package app.telephony;

import text.StringBuilderHelper;

public abstract class SyncEvent {

    public static final class Finished extends SyncEvent {
        public static final Finished INSTANCE = new Finished();
    }

    public static final class Progress extends SyncEvent {
        public final int progress;

        public Progress(int progress) {
            this.progress = progress;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Progress)) {
                return false;
            }
            // Any other SyncEvent subclass never equals a Progress, even when the counts seem to
            // match.
            return this.progress == ((Progress) obj).progress;
        }

        @Override
        public final int hashCode() {
            // Only the int is hashed, so events that are equal under equals also hash alike.
            return Integer.hashCode(this.progress);
        }

        @Override
        public final String toString() {
            // The text has the form Progress(progress=N).
            return StringBuilderHelper.appendAndClose(new StringBuilder("Progress(progress="), this.progress, ')');
        }
    }

    public static final class Started extends SyncEvent {
        public static final Started INSTANCE = new Started();
    }
}

/*
 * Immutable record of one named event with a millisecond offset, with value equality over both
 * fields. The event name must be non-null, while relativeMillis is taken as given, including zero
 * or negative values.
 */
package app.sync;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class ChangesProcessingTrace {
    public final String event;
    public final long relativeMillis;

    public ChangesProcessingTrace(String event, long relativeMillis) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        this.relativeMillis = relativeMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangesProcessingTrace)) {
            return false;
        }
        ChangesProcessingTrace changesProcessingTrace = (ChangesProcessingTrace) obj;
        if (!Intrinsics.areEqual(this.event, changesProcessingTrace.event)) {
            return false;
        }
        if (this.relativeMillis != changesProcessingTrace.relativeMillis) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.event.hashCode();
        long millis = this.relativeMillis;
        // The long is folded as Long.hashCode does, and the event hash times 31 is added to it.
        // For example, relativeMillis 250 folds to 250, so the result is eventHash*31 + 250.
        return ((int) (millis ^ (millis >>> 32))) + (hashCode * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ChangesProcessingTrace(event=");
        builder.append(this.event);
        builder.append(", relativeMillis=");
        return Builders.appendClosing(builder, this.relativeMillis, ')');
    }
}

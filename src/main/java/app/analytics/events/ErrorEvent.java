/*
 * Serves two events, chosen by variant. Variant 0 uses the message itself as the event name and
 * sends a stack trace with debug=false. Any other value sends the fixed name
 * "working_list_validator_issue" with the message and, when a cause exists, its stack trace.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

public class ErrorEvent extends BaseAnalyticsEvent {

    // 0 reports an error under its own name, anything else a working list validator issue.
    public final int variant;
    public final String message;
    public final Throwable cause;

    /**
     * Only variant 1 rejects a null message; every other value accepts one.
     */
    public ErrorEvent(String message, int variant, Throwable cause) {
        this.variant = variant;
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
                this.cause = cause;
                return;
            default:
                this.message = message;
                this.cause = cause;
                return;
        }
    }

    @Override
    public void addMetadata(com.google.gson.JsonObject metadata) {
        switch (variant) {
            case 0:
                // This branch writes a stack trace even when cause is null, for which Android's
                // Log.getStackTraceString returns an empty string. The message is not added here
                // because it already serves as the event name.
                metadata.addProperty("stacktrace", Log.getStackTraceString(this.cause));
                metadata.addProperty("debug", Boolean.FALSE);
                return;
            default:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                metadata.addProperty("message", this.message);
                Throwable throwable = this.cause;
                // With no cause, the "stacktrace" key is left out instead of being written empty.
                if (throwable != null) {
                    metadata.addProperty("stacktrace", Log.getStackTraceString(throwable));
                    return;
                }
                return;
        }
    }

    @Override
    public final String name() {
        switch (variant) {
            case 0:
                return this.message;
            default:
                return "working_list_validator_issue";
        }
    }

}

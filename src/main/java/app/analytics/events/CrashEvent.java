/*
 * Specialises the error event for exceptions by passing the fixed type "exception" and 0 to the
 * parent. It then adds whether the crash was silent and which component raised it.
 */
package app.analytics.events;

import app.agenda.Builders;
import com.google.gson.JsonObject;

public final class CrashEvent extends ErrorEvent {
    public final boolean silent;
    public final String component;

    public CrashEvent(boolean silent, String component, Throwable throwable) {
        super("exception", 0, throwable);
        this.silent = silent;
        this.component = component;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Parent metadata is written first, so a silent or component key from the parent would be
        // replaced by the values added here.
        super.addMetadata(metadata);
        metadata.addProperty("silent", this.silent);
        metadata.addProperty("component", this.component);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Crash{mSilent=");
        sb.append(this.silent);
        sb.append(", mComponentName='");
        // The builder holds Crash{mSilent=<flag>, mComponentName=' at this point. The component
        // and the closing "'}" are handed to Builders.appendAndBuild.
        return Builders.appendAndBuild(sb, this.component, "'}");
    }
}

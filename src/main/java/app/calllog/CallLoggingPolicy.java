/*
 * Contract deciding whether call logging is on and whether a matched entity's call gets logged.
 */
package app.calllog;

import app.calloverlay.HybridEntity;

public interface CallLoggingPolicy {
    boolean isEnabled();

    boolean shouldLog(HybridEntity hybridEntity);
}

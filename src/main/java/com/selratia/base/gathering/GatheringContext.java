package com.selratia.base.gathering;

import java.util.Locale;

/**
 * Where a gathered interaction comes from and what kind it is.
 */
public class GatheringContext {
    /** The gathering configuration that the context was made under; its timestamp is written out with the context. */
    public Config config;

    public static final class Config {
        public long timestamp;

        public long getTimestamp() {
            return timestamp;
        }
    }

    public enum InteractionType {
        UI, MESSAGE, SYSTEM, ISSUE, ERROR, PERF, SUMMARY;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }

        public static InteractionType fromName(String name) {
            return name == null ? null : valueOf(name.toUpperCase(Locale.US));
        }
    }

    public enum Source {
        UI
    }

    public enum Origin {
        UI
    }

    public enum Kind {
        UI, ISSUE
    }

    public enum Channel {
        UI
    }
}

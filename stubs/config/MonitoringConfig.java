// Stand-in for unserved firebase-perf's configuration: the collection setting, kept in memory.
package config;

import java.util.HashMap;
import java.util.Map;

public final class MonitoringConfig {
    public final Settings settings = new Settings();

    public boolean isDeactivated() {
        return false;
    }

    public static final class Settings {
        private final Map<String, Boolean> values = new HashMap<>();

        public synchronized void setValue(String key, boolean value) {
            this.values.put(key, value);
        }
    }
}

// Stand-in for Firebase Remote Config's per-namespace config: fetches what its server stand-in serves (nothing unless a
// test's own call puts values in `served`), activates it over the app's in-app defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    public final String namespace;
    private final Map<String, String> defaults = new HashMap<>();
    /** The values the Remote Config server serves, by key; only a test's own call sets them. */
    public static final Map<String, String> served = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public FirebaseRemoteConfig(String namespace) {
        this.namespace = namespace;
    }

    public synchronized Task<Void> setDefaultsAsync(JSONObject values) throws JSONException {
        Map<String, String> copy = new HashMap<>();
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, values.getString(key));
        }
        defaults.clear();
        defaults.putAll(copy);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched.clear();
        fetched.putAll(served);
        return Tasks.forResult(null);
    }

    /** The fetched values become the active ones; true when they changed. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    private String value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }

    /** The active or else default value of a key read as a boolean, as Firebase reads "1", "true", "t", "yes", "y" and "on". */
    public synchronized boolean getBoolean(String key) {
        String value = value(key);
        return value != null && value.trim().toLowerCase(java.util.Locale.ROOT).matches("1|true|t|yes|y|on");
    }

    /** The active or else default value of a key read as a number; 0 when it has none or is no number. */
    public synchronized long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

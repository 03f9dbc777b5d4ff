// Stand-in for Firebase Remote Config's per-namespace config: fetches nothing; the app keeps its in-app defaults.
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

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** The default value of a key read as a boolean, as Firebase reads "1", "true", "t", "yes", "y" and "on". */
    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && value.trim().toLowerCase(java.util.Locale.ROOT).matches("1|true|t|yes|y|on");
    }

    /** The default value of a key read as a number; 0 when it has none or is no number. */
    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

/*
 * Persists the selected server environment in a dedicated preferences file and caches it in
 * memory. getEnvironment returns the cache when it is set. Otherwise it resolves the stored name
 * against the ServerEnvironment values, defaulting to PRODUCTION when nothing is stored. Both the
 * getter and the setter report the chosen name to analytics as the environment property.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ServerEnvironment;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import app.session.PreferenceFile;

import analytics.Analytics;

public final class EnvironmentStoreImpl implements EnvironmentStore {
    /**
     * Null until the first get or set. Once set, getEnvironment never rereads preferences.
     */
    public ServerEnvironment cachedEnvironment;
    public final Analytics analytics;
    public final SharedPreferences preferences;

    public EnvironmentStoreImpl(Context context, Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.preferences = PreferenceFile.ENVIRONMENT_SWITCHER.getPreferences(context);
    }

    @Override
    public final ServerEnvironment getEnvironment() {
        ServerEnvironment value = ServerEnvironment.PRODUCTION;
        ServerEnvironment cached = this.cachedEnvironment;
        if (cached != null) {
            return cached;
        }
        // A stored name that matches no value throws NoSuchElementException instead of falling
        // back to PRODUCTION.
        String storedName = this.preferences.getString("pref_environment", null);
        if (storedName != null) {
            ServerEnvironment[] values = ServerEnvironment.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index < length) {
                    ServerEnvironment candidate = values[index];
                    if (Intrinsics.areEqual(candidate.getName(), storedName)) {
                        value = candidate;
                        break;
                    }
                    index++;
                } else {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
            }
        }
        // Analytics is updated only on an uncached read; a second call returns the cache without
        // reporting again.
        this.cachedEnvironment = value;
        this.analytics.setProperty(value.getName(), "environment");
        return this.cachedEnvironment;
    }

    @Override
    public final void setEnvironment(ServerEnvironment value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        // apply() persists asynchronously, while the cache is updated immediately, so later reads
        // in this process see the new value.
        editorEdit.putString("pref_environment", value.getName());
        editorEdit.apply();
        this.analytics.setProperty(value.getName(), "environment");
        this.cachedEnvironment = value;
    }
}

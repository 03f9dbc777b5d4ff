/*
 * Keeps a FirebaseRemoteConfig reference for other code to read.
 */
package analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ConfigHolder {
    public final FirebaseRemoteConfig config;

    public ConfigHolder(FirebaseRemoteConfig remoteConfig) {
        this.config = remoteConfig;
    }
}

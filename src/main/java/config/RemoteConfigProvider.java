package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config, handed to the ask-for-review check once the config is loaded; the
 * check reads the review flag and the minimum session count from it.
 */
public final class RemoteConfigProvider {
    public final FirebaseRemoteConfig firebaseRemoteConfig;

    public RemoteConfigProvider(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }
}

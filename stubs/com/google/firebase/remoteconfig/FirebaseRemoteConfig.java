// Stand-in for Firebase Remote Config's per-namespace config: fetches nothing; the app keeps its in-app defaults.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public final String namespace;

    public FirebaseRemoteConfig(String namespace) {
        this.namespace = namespace;
    }
}

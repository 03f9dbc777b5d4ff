// Stand-in for Firebase Remote Config's "fetch throttled" failure (never raised here, since nothing is fetched).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}

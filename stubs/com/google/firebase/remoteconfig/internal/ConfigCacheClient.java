// Stand-in for Firebase Remote Config's cache in front of a file store.
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {
    public final ConfigStorageClient storage;

    public ConfigCacheClient(ConfigStorageClient storage) {
        this.storage = storage;
    }
}

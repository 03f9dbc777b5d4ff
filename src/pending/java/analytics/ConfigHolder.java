package analytics;

import remoteconfig.RemoteConfig;

/**
 * Only carries the RemoteConfig instance; it has no behaviour of its own.
 */
public final class ConfigHolder {
    public final RemoteConfig config;

    public ConfigHolder(RemoteConfig remoteConfig) {
        this.config = remoteConfig;
    }
}

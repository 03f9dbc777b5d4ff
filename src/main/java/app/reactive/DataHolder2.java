package app.reactive;

import app.crashreport.SettingsStore;

/**
 * Holds the SettingsStore passed to the constructor.
 */
public final class DataHolder2 {
    public final SettingsStore store;

    public DataHolder2(SettingsStore settingsStore) {
        this.store = settingsStore;
    }
}

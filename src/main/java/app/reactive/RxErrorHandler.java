/*
 * Holds the SettingsStore passed at construction; no other behaviour is defined here.
 */
package app.reactive;

import app.crashreport.SettingsStore;

public final class RxErrorHandler {
    public final SettingsStore store;

    public RxErrorHandler(SettingsStore settingsStore) {
        this.store = settingsStore;
    }
}

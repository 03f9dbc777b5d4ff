/*
 * Builds migration steps that delete given keys from the held SharedPreferences; removeKeys
 * returns a kind 0 MigrationAction that performs the removal when run.
 */
package com.selratia.base.provider.migrations;

import android.content.SharedPreferences;

public final class PreferencesCleaner {

    public final SharedPreferences preferences;

    public PreferencesCleaner(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final MigrationAction removeKeys(final String... keys) {
        return new MigrationAction(0, this, keys);
    }

}

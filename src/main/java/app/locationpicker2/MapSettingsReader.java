/*
 * Reads parcelable settings from a fragment's arguments; the presenter also reaches through its
 * fragment to read the initial camera position.
 */
package app.locationpicker2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers;

public final class MapSettingsReader {

    public final Fragment fragment;

    public MapSettingsReader(Fragment fragment) {
        this.fragment = fragment;
    }

    public MapSettingsIdentifiers getMapSettingsIdentifiers() {
        Bundle arguments = this.fragment.getArguments();
        MapSettingsIdentifiers mapSettingsIdentifiers = null;
        if (arguments != null) {
            mapSettingsIdentifiers = (MapSettingsIdentifiers) arguments.getParcelable("com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers");
        }
        // Throws when the arguments are missing or hold no identifiers, so the method never
        // returns null.
        Intrinsics.checkNotNull(mapSettingsIdentifiers);
        return mapSettingsIdentifiers;
    }
}

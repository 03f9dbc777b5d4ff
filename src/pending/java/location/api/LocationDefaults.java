package location.api;

import gmsapi.ApiClientSettings;
import galvitor.SettingsHolder;

/**
 * Holds no state; loading this class also initializes SettingsHolder through the static block.
 */
public final class LocationDefaults {

    public static final int CODE = 0;

    static {
        // Reading the shared settings forces the holder class to initialize.
        ApiClientSettings settings = SettingsHolder.settings;
    }
}

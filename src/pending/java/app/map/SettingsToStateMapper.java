package app.map;

import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;

/**
 * Pairs each settings value with the picker target fixed at construction.
 */
public final class SettingsToStateMapper extends fv.l_2 implements ev.l_2 {
    public final LocationPickerTarget.Target pickerTarget;

    public SettingsToStateMapper(LocationPickerTarget.Target target) {
        super(1);
        this.pickerTarget = target;
    }

    @Override
    public final Object invoke(Object obj) {
        MapSettingsMvp$MapSettings mapSettingsMvp$MapSettings = (MapSettingsMvp$MapSettings) obj;
        return new ru.g_2<>(mapSettingsMvp$MapSettings, this.pickerTarget);
    }
}

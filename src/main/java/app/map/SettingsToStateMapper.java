/*
 * Pairs each emitted MapSettings with the LocationPickerTarget.Entity fixed at construction, so
 * the same target accompanies every settings value. The input is cast, so anything other than
 * MapSettings throws ClassCastException.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;

public final class SettingsToStateMapper extends Lambda implements Function1 {
    public final LocationPickerTarget.Entity pickerTarget;

    public SettingsToStateMapper(LocationPickerTarget.Entity target) {
        super(1);
        this.pickerTarget = target;
    }

    @Override
    public final Object invoke(Object obj) {
        MapSettingsMvp$MapSettings mapSettingsMvp$MapSettings = (MapSettingsMvp$MapSettings) obj;
        return new Pair<>(mapSettingsMvp$MapSettings, this.pickerTarget);
    }
}

/*
 * Groups the activity and three collaborators that map actions use into one holder whose
 * references are fixed at construction. It also defines AddFromMapInitialData, a value object that
 * pairs map settings with an optional camera position. The nested class bases equality, hashing
 * and its text form on those two fields, so equal settings and positions make equal objects.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;
import com.google.android.gms.maps.model.CameraPosition;

import app.list.filters.ListEventListener;
import app.deals.stages.WorkingListSource;

public final class MapActionsBundle {
    public final Activity activity;
    public final LocationCallbacks mapSettingsStore;
    public final ListEventListener cameraStore;
    public final WorkingListSource permissionsChecker;

    public MapActionsBundle(Activity activity, LocationCallbacks locationCallbacks, ListEventListener cameraStore, WorkingListSource permissionsChecker) {
        this.activity = activity;
        this.mapSettingsStore = locationCallbacks;
        this.cameraStore = cameraStore;
        this.permissionsChecker = permissionsChecker;
    }

    public static final class AddFromMapInitialData {
        public final CameraPosition cameraPosition;
        public final MapSettingsMvp$MapSettings mapSettings;

        /**
         * mapSettings is rejected with an exception when null, but cameraPosition may be null.
         */
        public AddFromMapInitialData(MapSettingsMvp$MapSettings mapSettingsMvp$MapSettings, CameraPosition cameraPosition) {
            Intrinsics.checkNotNullParameter(mapSettingsMvp$MapSettings, "mapSettings");
            this.mapSettings = mapSettingsMvp$MapSettings;
            this.cameraPosition = cameraPosition;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AddFromMapInitialData)) {
                return false;
            }
            AddFromMapInitialData addFromMapInitialData = (AddFromMapInitialData) obj;
            // Null-aware comparison on each field, so two instances with equal settings and both
            // camera positions null are equal.
            if (!Intrinsics.areEqual(this.mapSettings, addFromMapInitialData.mapSettings)) {
                return false;
            }
            return Intrinsics.areEqual(this.cameraPosition, addFromMapInitialData.cameraPosition);
        }

        @Override
        public final int hashCode() {
            // Computes 31 * settings hash + camera hash, using 0 for a missing camera; for
            // example, a settings hash of 2 and no camera give 62. It matches equals because both
            // use the same two fields.
            return (this.cameraPosition == null ? 0 : this.cameraPosition.hashCode()) + (this.mapSettings.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "AddFromMapInitialData(mapSettings=" + this.mapSettings + ", cameraPosition=" + this.cameraPosition + ')';
        }
    }
}

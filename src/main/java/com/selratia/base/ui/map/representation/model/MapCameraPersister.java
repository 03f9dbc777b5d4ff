/*
 * Saves and restores the map camera position for each map context in SharedPreferences, stored as
 * JSON through Gson. A CameraIdentifier names the context, either a working-list camera tied to
 * one list or the single default camera. keyFor turns the identifier into a preferences key.
 * saveCameraPosition writes under that key, and loadCameraPosition reads it back, falling back to
 * the last known device location when nothing was saved.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import app.location.LocationProvider;
import app.workinglist.WorkingListKeyMapper;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import kotlin.NoWhenBranchMatchedException;

public final class MapCameraPersister {
    /**
     * A closed set of camera contexts, each resolved by keyFor to its own preferences key.
     */
    public static abstract class CameraIdentifier {

        public static final class WorkingListCamera extends CameraIdentifier {
            public final WorkingListIdentifier workingListIdentifier;

            public WorkingListCamera(WorkingListIdentifier workingListIdentifier) {
                Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
                this.workingListIdentifier = workingListIdentifier;
            }

            /**
             * Equality and hashing use only the wrapped working-list identifier.
             */
            @Override
            public final boolean equals(Object that) {
                if (this == that) {
                    return true;
                }

                if (!(that instanceof CameraIdentifier.WorkingListCamera)) {
                    return false;
                }

                CameraIdentifier.WorkingListCamera other = (CameraIdentifier.WorkingListCamera) that;
                if (!Intrinsics.areEqual(workingListIdentifier, other.workingListIdentifier)) {
                    return false;
                }

                return true;
            }

            @Override
            public final int hashCode() {
                return workingListIdentifier.hashCode();
            }

            @Override
            public final String toString() {
                return "WorkingListCamera(workingListIdentifier=" + workingListIdentifier + ")";
            }
        }

        /**
         * Has no fields and no equals override, so keyFor recognises it only by identity with
         * INSTANCE; any other instance would throw there.
         */
        public static final class DefaultCamera extends CameraIdentifier {
            public static final MapCameraPersister.CameraIdentifier.DefaultCamera INSTANCE = new
                    MapCameraPersister.CameraIdentifier.DefaultCamera();
        }
    }

    public final SharedPreferences preferences;
    public final Gson gson;
    public final WorkingListKeyMapper workingListNames;
    public final LocationProvider locationProvider;

    public MapCameraPersister(SharedPreferences preferences, Gson gson, WorkingListKeyMapper workingListNames, LocationProvider locationProvider) {
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        this.preferences = preferences;
        this.gson = gson;
        this.workingListNames = workingListNames;
        this.locationProvider = locationProvider;
    }

    public final void saveCameraPosition(MapCameraPersister.CameraIdentifier persistedCameraIdentifier, CameraPosition cameraPosition) {

        Intrinsics.checkNotNullParameter(persistedCameraIdentifier, "persistedCameraIdentifier");
        SharedPreferences prefs = this.preferences;
        String key = this.keyFor(persistedCameraIdentifier);
        // Gson turns a null position into the text null, and loading that text gives null back, so
        // the location fallback is used.
        String value = this.gson.toJson((Object)cameraPosition);
        // apply writes to disk in the background without reporting failure, but the in-memory
        // value changes at once, so an immediate load sees it.
        prefs.edit().putString(key, value).apply();
    }

    public final CameraPosition loadCameraPosition(MapCameraPersister.CameraIdentifier persistedCameraIdentifier) {
        CameraPosition position;

        Intrinsics.checkNotNullParameter(persistedCameraIdentifier, "persistedCameraIdentifier");
        String key = this.keyFor(persistedCameraIdentifier);
        // A missing key gives null, which sends loading to the location fallback below.
        String json = this.preferences.getString(key, (String) null);
        CameraPosition stored;
        if (json != null) {
            stored = this.gson.fromJson(json, CameraPosition.class);
        } else {
            stored = null;
        }

        LatLng latlng;
        if (stored != null) {
            position = stored;
        } else {
            // No saved camera: fall back to the last known location at zoom 12
            latlng = this.locationProvider.getLastKnownLatLng();
            // When the provider has no location either, the result is null, and callers must
            // handle having no camera.
            if (latlng != null) {
                CameraPosition.Builder builder = CameraPosition.builder();
                builder.target(latlng);
                builder.zoom(12.0f);
                position = builder.build();
            } else {
                position = null;
            }
        }

        return position;
    }

    public final String keyFor(MapCameraPersister.CameraIdentifier cameraIdentifier) {
        // A working-list key adds the mapper's key for that list to a prefix equal to this class's
        // qualified name, giving each list its own entry.
        if(cameraIdentifier instanceof CameraIdentifier.WorkingListCamera) {
            WorkingListIdentifier workingListIdentifier = ((CameraIdentifier.WorkingListCamera)cameraIdentifier).workingListIdentifier;
            return "com.selratia.base.ui.map.representation.model.MapCameraPersister" + workingListNames.toKey(workingListIdentifier);
        }
        // Any identifier other than a working-list camera or the default INSTANCE throws
        // NoWhenBranchMatchedException.
        if (!Intrinsics.areEqual(cameraIdentifier, CameraIdentifier.DefaultCamera.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        // The default camera always uses this one fixed key.
        return "com.selratia.base.ui.map.representation.model.MapCameraPersisterAgednaMap";
    }
}

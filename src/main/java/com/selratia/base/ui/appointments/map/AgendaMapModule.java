/*
 * Supplies the objects the appointments map screen depends on: the fragment itself typed as a
 * plain Fragment, the maps preference file, and concrete classes handed out as the interfaces
 * callers ask for.
 */
package com.selratia.base.ui.appointments.map;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import agenda.map.GeoAppointmentLoader;
import agenda.map.GeoAppointmentSource;
import agenda.map.RuntimePermissions;
import agenda.map.RuntimePermissionsProvider;

import kotlin.jvm.internal.Intrinsics;
import app.session.PreferenceFile;
import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.WorkingListKeyMapper;

public final class AgendaMapModule {
    private final AgendaMapFragment fragment;

    public AgendaMapModule(AgendaMapFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final Fragment providesFragment() {
        return fragment;
    }

    /**
     * This method and the other pass-through providers below reject null, then return the same
     * object typed as its interface.
     */
    public final WorkingListKeyMapper provideKeyProvider(DefaultWorkingListKeyMapper provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final SharedPreferences providesSharedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Whatever context is passed, the MAPS preference file is used, so every consumer of this
        // binding shares those preferences.
        return PreferenceFile.MAPS.getPreferences(context);
    }

    public final GeoAppointmentSource provideGeoAppointmentsFetcher(GeoAppointmentLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final RuntimePermissions provideLocationPermissions(RuntimePermissionsProvider permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        return permissions;
    }
}

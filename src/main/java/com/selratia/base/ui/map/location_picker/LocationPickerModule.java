/*
 * Provides the dependencies of the location picker, built from its fragment and the fragment's
 * saved-state bundle. Five provide methods pass an injected implementation through as the
 * interface the picker asks for: permissions, view, model, marker flow and reverse geocoder.
 * Others read from the fragment, namely the picker target from its arguments and its child
 * fragment manager, or create objects such as a MarkerOptionsFactory. Presenter state is restored
 * from the saved bundle when it is there; otherwise it starts with all four flags false.
 */
package com.selratia.base.ui.map.location_picker;

import app.locationpicker.LocationPickerFeature;
import app.locationpicker.LocationPickerFragment;
import app.locationpicker.LocationPickerModel;
import app.locationpicker.LocationPickerView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.session.PreferenceFile;

import app.locationpicker2.LocationPickerPresenter;
import app.locationpicker2.ReverseGeocoder;
import app.locationpicker2.ReverseGeocoderContract;

import agenda.map.RuntimePermissions;
import agenda.map.RuntimePermissionsProvider;

import app.locationpicker3.MapItemsToMarkers;

import kotlin.jvm.internal.Intrinsics;

import app.map.Identifiable;
import app.map.MarkerFlowFactory;

import app.map2.MarkerIconProvider;
import app.map2.MarkerOptionsFactory;

import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.location_picker.presenter.PresenterState;
import com.selratia.base.ui.map.location_picker.view.AndroidLocationPickerView;

public final class LocationPickerModule {

    private final LocationPickerFragment fragment;
    /**
     * May be null, for example when there is no saved state to restore; providesPresenterState
     * handles that case.
     */
    private final Bundle stateBundle;

    public LocationPickerModule(Bundle bundle, LocationPickerFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.stateBundle = bundle;
        this.fragment = fragment;
    }

    public final RuntimePermissions provideLocationPermissions(RuntimePermissionsProvider permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        return permissions;
    }

    /**
     * The target is read from the fragment arguments, where LocationPickerActivity.createFragment
     * copies the intent extras. It throws if the arguments or the target entry are missing.
     */
    public final LocationPickerTarget provideLocationPickerTarget() {
        int defaultValue = LocationPickerActivity.DEFAULT_VALUE;
        Bundle arguments = this.fragment.getArguments();
        Intrinsics.checkNotNull(arguments);
        Parcelable parcelable = arguments.getParcelable("location_picker_target");
        Intrinsics.checkNotNull(parcelable);
        return (LocationPickerTarget) parcelable;
    }

    public final LocationPickerView provideView(AndroidLocationPickerView locationPickerView) {
        Intrinsics.checkNotNullParameter(locationPickerView, "locationPickerView");
        return locationPickerView;
    }

    public final Fragment providesFragment() {
        return this.fragment;
    }

    public final FragmentManager providesFragmentManager() {
        // Returns the child manager, so fragments added through it sit inside the picker fragment
        // rather than beside it.
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        return childFragmentManager;
    }

    public final MarkerOptionsFactory providesMapDataAdapter(MarkerIconProvider standardMapIconProvider) {
        Intrinsics.checkNotNullParameter(standardMapIconProvider, "standardMapIconProvider");
        // Creates a new factory around the given icon provider on each call.
        return new MarkerOptionsFactory(standardMapIconProvider);
    }

    public final MarkerFlowFactory providesMapItemAdapter(MapItemsToMarkers locationPickerMapItemAdapter) {
        Intrinsics.checkNotNullParameter(locationPickerMapItemAdapter, "locationPickerMapItemAdapter");
        return locationPickerMapItemAdapter;
    }

    public final LocationPickerModel providesModel(LocationPickerPresenter model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    public final PresenterState providesPresenterState() {
        PresenterState presenterState;
        Bundle bundle = this.stateBundle;
        if (bundle != null) {
            // The key is the full class name of PresenterState. A null bundle and a bundle without
            // that entry both lead to the default below.
            presenterState = (PresenterState) bundle.getParcelable("com.selratia.base.ui.map.location_picker.presenter.PresenterState");
        } else {
            presenterState = null;
        }
        if (presenterState == null) {
            // Fallback used when nothing was saved: all four constructor flags are false.
            return new PresenterState(false, false, false, false);
        }
        return presenterState;
    }

    public final ReverseGeocoderContract providesReversedGeocoder(ReverseGeocoder glonass) {
        Intrinsics.checkNotNullParameter(glonass, "glonass");
        return glonass;
    }

    public final SharedPreferences providesSharedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the MAPS preference file instead of the default shared preferences.
        return PreferenceFile.MAPS.getPreferences(context);
    }

    public final Identifiable providesStringIdentifierProvider() {
        // Hands out the single LocationPickerFeature instance as the identifier.
        return LocationPickerFeature.INSTANCE;
    }
}

package com.selratia.base.ui.details;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.analytics.GatheringReporter;
import app.consent.MapsConsentStateModel;
import app.minimap.MiniMapFragment;

import com.selratia.base.CachedFetcher;
import com.selratia.base.R;

import fn.Preconditions;

/**
 * Shows a record's address in the details address section, with the mini map under it while the
 * record has coordinates and the user allowed Google Maps.
 */
public final class InfoAddressPresenter {
    public final View view;
    public final FragmentManager fragmentManager;
    public final GatheringReporter interactions;
    /**
     * Holds the context and the maps consent model, in that order.
     */
    public final CachedFetcher mapVisibilityChecker;
    public final Uri uri;
    public final TextView titleText;
    public final View mapContainer;

    public InfoAddressPresenter(View view, FragmentManager fragmentManager, GatheringReporter interactions, CachedFetcher mapVisibilityChecker, Uri uri) {
        this.view = view;
        this.fragmentManager = fragmentManager;
        this.interactions = interactions;
        this.mapVisibilityChecker = mapVisibilityChecker;
        this.uri = uri;
        this.titleText = view.findViewById(R.id.title_text);
        this.mapContainer = view.findViewById(R.id.mini_map_fragment_container);
        // Hidden until the first state shows there is something to show.
        view.setVisibility(View.GONE);
    }

    /**
     * A record with neither an address nor coordinates hides the whole section.
     */
    public final void setState(ContactLocation location) {
        String address = location.address == null || location.address.isEmpty() ? null : Preconditions.getInstance().format(location.address); // a lead may have none
        if (address == null && location.latLng == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        titleText.setText(address != null ? address : location.name);
        MapsConsentStateModel consentModel = (MapsConsentStateModel) mapVisibilityChecker.extra;
        boolean showMap = location.latLng != null && Preconditions.isEnabled(consentModel.consentStore.getConsent());
        mapContainer.setVisibility(showMap ? View.VISIBLE : View.GONE);
        if (showMap) {
            // An existing map fragment is reused, for example after recreation.
            MiniMapFragment mapFragment = (MiniMapFragment) fragmentManager.findFragmentById(R.id.mini_map_fragment_container);
            if (mapFragment == null) {
                mapFragment = new MiniMapFragment();
                fragmentManager.beginTransaction().replace(R.id.mini_map_fragment_container, mapFragment, null).commitNow();
            }
            mapFragment.dataListener.onSelection(location.latLng, location.name, address,
                    view.getContext().getContentResolver().getType(uri), ContentUris.parseId(uri));
        }
    }
}

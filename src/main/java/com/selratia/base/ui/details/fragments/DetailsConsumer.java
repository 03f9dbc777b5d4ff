/*
 * Serves three Rx streams of LeadDetailsFragment with one class, choosing the behaviour by index:
 * 0 receives the online flag, 1 receives a ContactLocation, and any other index receives the
 * actions widget state. Each value is cast to the type its index expects, so a mismatched stream
 * throws ClassCastException.
 */
package com.selratia.base.ui.details.fragments;

import android.view.View;

import com.selratia.base.ui.details.ContactLocation;
import com.google.android.gms.maps.model.LatLng;

import minimap.MiniMapHolder;
import app.calltoaction.ActionsWidgetState;

public final class DetailsConsumer implements io.reactivex.functions.Consumer {

    public final int index;
    public final LeadDetailsFragment fragment;

    public DetailsConsumer(LeadDetailsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (index) {
            case 0: {
                Boolean online = (Boolean) value;
                // The Boolean is unboxed here, so a null value throws. When offline, conversion is
                // disabled and the hint is shown.
                fragment.convertButton.setEnabled(online);
                fragment.goOnlineHint.setVisibility(online ? View.GONE : View.VISIBLE);
                break;
            }
            case 1: {
                final ContactLocation address = (ContactLocation) value;
                final LatLng location = address.latLng;
                // The map moves only when the location has coordinates; the address widget is
                // updated either way.
                if (location != null) {
                    final MiniMapHolder mapState = fragment.pagerAdapter;
                    mapState.setLocation(location);
                }
                fragment.addressWidget.setState(address);
                break;
            }
            default: {
                // Any index other than 0 or 1 reaches this branch. The widget is made visible
                // before its state is set.
                final ActionsWidgetState actionsWidgetState = (ActionsWidgetState) value;
                fragment.callsToActionWidget.setVisibility(View.VISIBLE);
                fragment.callsToActionWidget.setState(actionsWidgetState);
                break;
            }
        }
    }
}

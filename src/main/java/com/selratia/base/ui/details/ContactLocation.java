package com.selratia.base.ui.details;

import com.google.android.gms.maps.model.LatLng;
import com.selratia.base.maps.PostalAddress;

/**
 * A contact's name, map position and postal address; the name and the position may be null.
 */
public final class ContactLocation {
    public final String name;
    public final LatLng latLng;
    public final PostalAddress address;

    public ContactLocation(String name, LatLng latLng, PostalAddress address) {
        this.name = name;
        this.latLng = latLng;
        this.address = address;
    }
}

/*
 * A parcelable value that gives a geographic position as a Maps LatLng.
 */
package com.selratia.base.telderen;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.android.gms.maps.model.LatLng;

public interface GeolocationValue extends BaseParcelable {
    LatLng getCoordinates();
}

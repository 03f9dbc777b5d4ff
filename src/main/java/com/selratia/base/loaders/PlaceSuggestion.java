/*
 * Mutable holder for one suggestion row; place predictions fill the text fields, placeId and
 * iconResId, and leave geolocation unset.
 */
package com.selratia.base.loaders;

import com.selratia.base.maps.models.GeolocationData;

public final class PlaceSuggestion {

  public String primaryText;
  public int iconResId;
  public CharSequence secondaryText;
  public String placeId;
  public GeolocationData geolocation;

}

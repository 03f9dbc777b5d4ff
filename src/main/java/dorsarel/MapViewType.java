/*
 * Two kinds of map screen: a lead location picker or a plain map.
 */
package dorsarel;

public enum MapViewType {
  LEAD_LOCATION_PICKER,
  MAP
}

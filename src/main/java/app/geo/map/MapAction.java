/*
 * Lists the map actions: add a lead or contact, or centre on own location.
 */
package app.geo.map;

public enum MapAction {
    ADD_LEAD_FROM_MAP,
    ADD_CONTACT_FROM_MAP,
    CENTER_MAP_ON_MY_LOCATION
}

/*
 * Contract for loading one marker's detail as an observable of a GeoDetail subtype.
 */
package com.selratia.base.ui.map.representation.model;

import app.geo.map.GeoDetail;

import com.selratia.base.ui.map.representation.MapItem;

public interface MarkerItemRepository<T extends GeoDetail> {
    rx.Observable<T> loadForMarker(MapItem.MarkerItem markerItem);
}

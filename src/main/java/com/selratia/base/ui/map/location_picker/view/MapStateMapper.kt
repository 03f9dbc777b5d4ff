/*
 * Combines each camera callback type with the map's current visible area into a CameraEvent,
 * computing the area again on every call.
 */
package com.selratia.base.ui.map.location_picker.view

import com.selratia.base.ui.map.representation.CameraEventType
import app.geo.map.MapUtilsKt
import app.locationpicker.CameraEvent

class MapStateMapper(private val view: AndroidLocationPickerView): Function1<CameraEventType, CameraEvent> {
    override fun invoke(eventType: CameraEventType): CameraEvent {
        // Passes an offset of 0, so mapTopOffset is not applied to this area.
        val bounds = MapUtilsKt.getVisibleArea(view.googleMap, view.mapView, 0)
        return CameraEvent(eventType, bounds)
    }
}

/*
 * Signals that the map has loaded by emitting Unit on the subject the view returns from
 * getPinIcon.
 */
package com.selratia.base.ui.map.location_picker.view

class MapReadyAction(private val view: AndroidLocationPickerView): () -> Unit {
    override fun invoke() {
        view.pinIcon.onNext(Unit)
    }
}

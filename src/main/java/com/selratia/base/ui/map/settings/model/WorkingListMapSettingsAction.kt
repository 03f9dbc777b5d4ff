/*
 * Reads the visit-mode settings identifier from the map settings and saves its working-list
 * identifier through the save callback.
 */
package com.selratia.base.ui.map.settings.model

import app.maps.consent2.FiltersCleaner
import app.locationpicker2.MapSettingsReader
import app.workinglist.WorkingListSaveCallback

class WorkingListMapSettingsAction(@JvmField val workingListRepository: WorkingListSaveCallback,
                                   @JvmField val mapSettingsProvider: MapSettingsReader) : FiltersCleaner {
    override fun apply() {
        // The cast throws unless the visit mode is WorkingListMapSettings, so apply needs that
        // mode to be active.
        val currentSettings = mapSettingsProvider.getMapSettingsIdentifiers().visitModeSettingsIdentifier as MapSettingsIdentifier.WorkingListMapSettings
        workingListRepository.save(currentSettings.workingListIdentifier)
    }
}

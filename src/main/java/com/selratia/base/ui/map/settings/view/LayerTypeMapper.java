/*
 * Maps a checked radio-button id from the layer-type group to a map layer type for
 * MapSettingsView.layerTypeChanges.
 */
package com.selratia.base.ui.map.settings.view;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class LayerTypeMapper extends Lambda implements Function1 {
    public static final LayerTypeMapper INSTANCE = new LayerTypeMapper(1);

    public LayerTypeMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Integer it = (Integer) obj;
        // Only the satellite_view id yields SATELLITE; a null id or any other id, such as
        // standard_view, falls through to STANDARD.
        return it != null && it.intValue() == com.selratia.base.R.id.satellite_view ? MapLayerSetting.MapLayerType.SATELLITE : MapLayerSetting.MapLayerType.STANDARD;
    }
}

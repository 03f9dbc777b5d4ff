/*
 * Reads the stored map layer type from SharedPreferences under the key passed in. When the key is
 * absent it falls back to STANDARD.
 */
package com.selratia.base.ui.map.representation.model;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapLayerSetting$LayerTypeReader extends Lambda implements Function2 {
    public static final MapLayerSetting$LayerTypeReader INSTANCE = new MapLayerSetting$LayerTypeReader(2);

    public MapLayerSetting$LayerTypeReader(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object preferencesArg, Object keyArg) {
        SharedPreferences sharedPreferences = (SharedPreferences) preferencesArg;
        String str = (String) keyArg;
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(str, "value");
        // valueOf needs the stored string to match a constant name exactly. Any other text, such
        // as a lowercase "satellite", throws IllegalArgumentException.
        return MapLayerSetting.MapLayerType.valueOf(sharedPreferences.getString(str, MapLayerSetting.MapLayerType.STANDARD.name()));
    }
}

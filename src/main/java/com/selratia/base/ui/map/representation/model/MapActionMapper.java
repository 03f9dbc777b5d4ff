/*
 * Holds three one-argument map functions, selected by variant. One checks the zoom of a viewport,
 * and two turn an enabled flag into a map action or into null. The shared constants fix the
 * variant, so callers pick the behavior by constant.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.MapAction;
import app.geo.map.ViewPortInfo;

public final class MapActionMapper extends Lambda implements Function1 {

    public static final MapActionMapper ZOOM_CHECK = new MapActionMapper(1, 0);
    public static final MapActionMapper ADD_LEAD = new MapActionMapper(1, 1);
    public static final MapActionMapper ADD_CONTACT = new MapActionMapper(1, 2);

    // 0: zoom check, 1: add-lead action, otherwise add-contact action
    public final int variant;

    public MapActionMapper(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                // Zoom 15 or closer counts as zoomed in: 15.0 gives true, 14.9 gives false.
                return ((ViewPortInfo) p1).cameraPosition.zoom >= 15.0f;
            case 1: {
                Boolean enabled = (Boolean)p1;
                MapAction action = MapAction.ADD_LEAD_FROM_MAP;
                Intrinsics.checkNotNull(enabled);
                // A disabled flag yields null, so downstream code must accept having no action.
                return !enabled.booleanValue() ? null : action;
            }
            default: {
                Boolean enabled = (Boolean)p1;
                MapAction action = MapAction.ADD_CONTACT_FROM_MAP;
                Intrinsics.checkNotNull(enabled);
                return !enabled.booleanValue() ? null : action;
            }
        }
    }
}

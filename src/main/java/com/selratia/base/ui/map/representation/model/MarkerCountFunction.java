/*
 * Adapts a ViewPortInfo to a marker count from the factory's MarkerCountProvider: mode 0 asks for
 * the visible count, any other mode for the total count. The provider is read from
 * factory.settings on each call rather than captured at construction.
 */
package com.selratia.base.ui.map.representation.model;

import app.geo.map.ViewPortInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarkerCountFunction extends Lambda implements Function1 {
    public final int mode;
    public final MarkerObservableFactory factory;

    public MarkerCountFunction(MarkerObservableFactory markerObservableFactory, int mode) {
        super(1);
        this.mode = mode;
        this.factory = markerObservableFactory;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                {
                    ViewPortInfo viewPortInfo = (ViewPortInfo) o;
                    MarkerCountProvider settings = this.factory.settings;
                    // A null viewport throws NullPointerException before the provider is
                    // consulted.
                    Intrinsics.checkNotNull(viewPortInfo);
                    return settings.getVisibleCount(viewPortInfo);
                }
            default:
                {
                    ViewPortInfo viewPortInfo = (ViewPortInfo) o;
                    MarkerCountProvider settings = this.factory.settings;
                    Intrinsics.checkNotNull(viewPortInfo);
                    return settings.getTotalCount(viewPortInfo);
                }
        }
    }
}

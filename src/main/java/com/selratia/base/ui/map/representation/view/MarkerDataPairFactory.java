/*
 * Turns a list of marker data into a selected-marker change, with element 0 as the first value and
 * element 1 as the second.
 */
package com.selratia.base.ui.map.representation.view;

import com.selratia.base.ui.map.representation.MarkerData;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarkerDataPairFactory extends Lambda implements Function1 {
    public static final MarkerDataPairFactory INSTANCE = new MarkerDataPairFactory(1);

    public MarkerDataPairFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List<? extends MarkerData> list = (List) o;
        Intrinsics.checkNotNull(list);
        // The list needs at least two elements; any further elements are ignored.
        return new MapRepresentationView.SelectedMarkerChange((MarkerData) list.get(0), (MarkerData) list.get(1));
    }
}

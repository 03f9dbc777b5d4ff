/*
 * Keeps the lead infos whose location lies in the given viewport, preserving their order. The
 * containment test comes from ViewPortInfoKt.containsPredicate; an empty list gives an empty
 * result.
 */
package com.selratia.base.ui.map.representation.model;

import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.geo.map.ViewPortInfo;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationSpecFilter extends Lambda implements Function2 {
    public static final LocationSpecFilter INSTANCE = new LocationSpecFilter(2);

    @Override // Function2
    public final Object invoke(Object p0, Object p1) {
        List leadInfos = (List) p0;
        ViewPortInfo viewPortInfo = (ViewPortInfo) p1;
        // Both arguments are null-checked; a null viewport or list throws before filtering starts.
        Intrinsics.checkNotNull(viewPortInfo);
        // The predicate is built once per call and then applied to every lead's location.
        Function1<LatLng, Boolean> inViewPort = ViewPortInfoKt.containsPredicate(viewPortInfo);
        Intrinsics.checkNotNull(leadInfos);
        ArrayList arrayList = new ArrayList();
        for (Object obj : leadInfos) {
            if (inViewPort.invoke(((LeadInfoSource.LeadInfo) obj).location).booleanValue()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public LocationSpecFilter(int arity) {
        super(arity);
    }
}

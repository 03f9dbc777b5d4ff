package com.selratia.base.engage;

import app.permissions.PermissionSet;
import kotlin.collections.CollectionsKt;
import com.selratia.base.api.model.Product;
import com.selratia.base.ui.map.representation.MarkerData;
import com.selratia.base.ui.map.representation.model.MapItemClusterer;
import com.google.android.gms.maps.model.VisibleRegion;
import app.enrollment2.SequenceDetailsData;
import filtering.ui.ActionButtonMode;
import filter.ui.FilterUiPart;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.maps.privacy.BottomNavigationState;
import app.maps.privacy.MapsPrivacyPolicyViewState;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import app.geo.map.ViewPortInfo;

/**
 * The value of kind picks what invoke does with its argument and with items.
 */
public final class EngageMappingFunction extends Lambda implements Function1 {
    public final int kind;
    public final List items;

    public EngageMappingFunction(int i, List list) {
        super(1);
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "value");
                List list = this.items;
                Intrinsics.checkNotNullExpressionValue(list, "$steps");
                return new SequenceDetailsData(str, list);
            case 1:
                Double d10 = (Double) obj;
                List list2 = this.items;
                Intrinsics.checkNotNullExpressionValue(list2, "$preclusteredData");
                Intrinsics.checkNotNull(d10);
                // The zoom or scale value must be non-null before clustering.
                return MapItemClusterer.cluster(list2, d10);
            case 2:
                Map map = (Map) obj;
                List list3 = this.items;
                Intrinsics.checkNotNullExpressionValue(list3, "$products");
                Iterator it2 = list3.iterator();
                while (it2.hasNext()) {
                    Product product2 = (Product) it2.next();
                    // Mutates the products in place; a product with no entry in the map gets null
                    // prices.
                    product2.setPrices((Iterable) map.get(product2.localId));
                }
                return list3;
            // Returns true when any user subset range contains any of the items as an integer,
            // bounds included.
            case 3:
                PermissionSet permissionSet = (PermissionSet) obj;
                Intrinsics.checkNotNullParameter(permissionSet, "permissionSet");
                ArrayList list4 = permissionSet.userSubsets;
                boolean z10 = false;
                if (!list4.isEmpty()) {
                    for (Object element : list4) {
                        IntProgression range = (IntRange) element;
                        List list5 = this.items;
                        // An empty items list cannot match, so the loop moves on to the next
                        // range.
                        if (!(list5 instanceof Collection) || !list5.isEmpty()) {
                            Iterator it3 = list5.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                int intValue = ((Number) it3.next()).intValue();
                                if (range.getFirst() <= intValue && intValue <= range.getLast()) {
                                    z10 = true;
                                    break;
                                }
                            }
                            if (z10) {
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
                return Boolean.valueOf(z10);
            case 4:
                VisibleRegion visibleRegion = ((ViewPortInfo) obj).visibleRegion;
                List list6 = this.items;
                Intrinsics.checkNotNullExpressionValue(list6, "$markerData");
                Iterable iterable = list6;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    // Keeps only markers whose position lies inside the visible bounds.
                    if (visibleRegion.latLngBounds.contains(((MarkerData) obj2).getItem().getLatLon())) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            case 5:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(num, "selectedPageIndex");
                // The page count is the number of items.
                return new BottomNavigationState(this.items.size(), num.intValue());
            case 6:
                BottomNavigationState bottomNavigationState = (BottomNavigationState) obj;
                Intrinsics.checkNotNullParameter(bottomNavigationState, "bottomNavigationState");
                List list7 = this.items;
                return new MapsPrivacyPolicyViewState(list7, bottomNavigationState);
            case 7:
                List list8 = (List) obj;
                List list9 = this.items;
                Intrinsics.checkNotNull(list8);
                // Pairs each item with the argument list's element at the same position.
                return CollectionsKt.zip((Iterable) list9, (Iterable) list8);
            case 8:
                Pair pair = (Pair) obj;
                List list10 = this.items;
                Intrinsics.checkNotNullExpressionValue(list10, "$presenters");
                Iterable iterable2 = list10;
                boolean anyClear = false;
                // True when any presenter's action button is in CLEAR mode; false for an empty
                // list.
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    Iterator it4 = iterable2.iterator();
                    while (it4.hasNext()) {
                        if (((FilterUiPart) it4.next()).actionButtonMode() == ActionButtonMode.CLEAR) {
                            anyClear = true;
                            break;
                        }
                    }
                }
                return anyClear;
            case 9:
                return new Pair<>(this.items, (List) obj);
            default:
                List list11 = (List) obj;
                Intrinsics.checkNotNull(list11);
                // The argument list comes first and items are appended.
                return CollectionsKt.plus((Collection) list11, (Iterable) this.items);
        }
    }
}

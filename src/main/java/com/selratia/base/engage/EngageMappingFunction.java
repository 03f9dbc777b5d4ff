/*
 * Acts as a one-argument function whose behaviour is picked by kind, each case combining the fixed
 * items list with the argument. The cases build sequence details, cluster map items, attach
 * prices, test permission ranges and filter visible markers. Others build navigation or privacy
 * view state, or zip, pair or concatenate lists. Items is final and set at construction; kind 2
 * mutates the products inside it.
 */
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

public final class EngageMappingFunction extends Lambda implements Function1 {
    /**
     * Selects the case in invoke; any value outside 0 to 9 falls to the concatenation default.
     */
    public final int kind;
    public final List items;

    public EngageMappingFunction(int i, List list) {
        super(1);
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                String str = (String) input;
                // Kind 0 wraps the value and the item list, as its steps, in a
                // SequenceDetailsData; EngageSequenceFactory uses this kind.
                Intrinsics.checkNotNullParameter(str, "value");
                List stepList = this.items;
                Intrinsics.checkNotNullExpressionValue(stepList, "$steps");
                return new SequenceDetailsData(str, stepList);
            case 1:
                Double d10 = (Double) input;
                List preclusteredItems = this.items;
                Intrinsics.checkNotNullExpressionValue(preclusteredItems, "$preclusteredData");
                // Kind 1: the Double must be non-null and is passed with the items to
                // MapItemClusterer.cluster.
                Intrinsics.checkNotNull(d10);
                return MapItemClusterer.cluster(preclusteredItems, d10);
            case 2:
                Map pricesByLocalId = (Map) input;
                List productList = this.items;
                Intrinsics.checkNotNullExpressionValue(productList, "$products");
                // Kind 2 replaces each product's prices with the map entry for its localId. A
                // product without an entry gets null, and the same list object is returned.
                Iterator productIterator = productList.iterator();
                while (productIterator.hasNext()) {
                    Product product2 = (Product) productIterator.next();
                    product2.setPrices((Iterable) pricesByLocalId.get(product2.localId));
                }
                return productList;
            case 3:
                PermissionSet permissionSet = (PermissionSet) input;
                Intrinsics.checkNotNullParameter(permissionSet, "permissionSet");
                // Kind 3 is true if any item value lies inside any user subset range, bounds
                // inclusive. For example, range 10..20 with items [5, 15] gives true, while no
                // subsets or no items give false.
                ArrayList subsets = permissionSet.userSubsets;
                boolean containsItem = false;
                if (!subsets.isEmpty()) {
                    for (Object element : subsets) {
                        IntProgression range = (IntRange) element;
                        List itemValues = this.items;
                        if (!(itemValues instanceof Collection) || !itemValues.isEmpty()) {
                            Iterator itemIterator = itemValues.iterator();
                            while (true) {
                                if (!itemIterator.hasNext()) {
                                    break;
                                }
                                int intValue = ((Number) itemIterator.next()).intValue();
                                if (range.getFirst() <= intValue && intValue <= range.getLast()) {
                                    containsItem = true;
                                    break;
                                }
                            }
                            // Stops the outer scan at the first hit; containsItem is never reset,
                            // so one match anywhere decides the result.
                            if (containsItem) {
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
                return Boolean.valueOf(containsItem);
            case 4:
                VisibleRegion visibleRegion = ((ViewPortInfo) input).visibleRegion;
                List markerList = this.items;
                Intrinsics.checkNotNullExpressionValue(markerList, "$markerData");
                Iterable iterable = markerList;
                // Kind 4 keeps, in their original order, the markers whose item position lies
                // inside the viewport's LatLngBounds.
                ArrayList visibleMarkers = new ArrayList();
                for (Object marker : iterable) {
                    if (visibleRegion.latLngBounds.contains(((MarkerData) marker).getItem().getLatLon())) {
                        visibleMarkers.add(marker);
                    }
                }
                return visibleMarkers;
            case 5:
                Integer pageIndex = (Integer) input;
                Intrinsics.checkNotNullParameter(pageIndex, "selectedPageIndex");
                // Kind 5 pairs the item count with the selected page index; only the list's size
                // is used.
                return new BottomNavigationState(this.items.size(), pageIndex.intValue());
            case 6:
                BottomNavigationState bottomNavigationState = (BottomNavigationState) input;
                Intrinsics.checkNotNullParameter(bottomNavigationState, "bottomNavigationState");
                List list7 = this.items;
                // Kind 6 hands the items to the view state together with the navigation state.
                return new MapsPrivacyPolicyViewState(list7, bottomNavigationState);
            case 7:
                List list8 = (List) input;
                List list9 = this.items;
                // Kind 7 throws on a null argument; zip stops at the shorter list, so 3 items and
                // 2 elements give 2 pairs.
                Intrinsics.checkNotNull(list8);
                // Pairs each item with the argument list's element at the same position.
                return CollectionsKt.zip((Iterable) list9, (Iterable) list8);
            case 8:
                Pair pair = (Pair) input;
                List presenterList = this.items;
                Intrinsics.checkNotNullExpressionValue(presenterList, "$presenters");
                Iterable iterable2 = presenterList;
                // Kind 8 does not read the Pair argument. It returns true when any presenter's
                // action button mode is CLEAR, and false for an empty presenter list.
                boolean anyClear = false;
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    Iterator presenterIterator = iterable2.iterator();
                    while (presenterIterator.hasNext()) {
                        if (((FilterUiPart) presenterIterator.next()).actionButtonMode() == ActionButtonMode.CLEAR) {
                            anyClear = true;
                            break;
                        }
                    }
                }
                return anyClear;
            case 9:
                // Kind 9 puts the items first and the argument list second.
                return new Pair<>(this.items, (List) input);
            default:
                List list11 = (List) input;
                // For example, argument [a] with items [b, c] gives [a, b, c]; a null argument
                // throws.
                Intrinsics.checkNotNull(list11);
                // The argument list comes first and items are appended.
                return CollectionsKt.plus((Collection) list11, (Iterable) this.items);
        }
    }
}

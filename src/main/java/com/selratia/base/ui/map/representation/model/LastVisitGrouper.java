/*
 * Groups a list of LeadInfo by their lastVisitInfo and returns one SecondaryItem per distinct
 * value. Each item carries the group's rounded share of all leads in percent and its absolute
 * size. Groups come out in the order in which their first lead appears in the input.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.map.representation.LastVisitInfo;

import app.geo.map.SecondaryItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LastVisitGrouper extends Lambda implements Function1 {
    public static final LastVisitGrouper INSTANCE = new LastVisitGrouper(1);

    public LastVisitGrouper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List leads = (List) o;
        Intrinsics.checkNotNullParameter(leads, "leads");
        Iterable iterable = leads;
        // LinkedHashMap keeps first-seen key order and tells keys apart by LastVisitInfo's equals
        // and hashCode. A null lastVisitInfo is allowed and forms its own group.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (Object leadInfo : iterable) {
            LastVisitInfo lastVisitInfo = ((LeadInfoSource.LeadInfo) leadInfo).lastVisitInfo;
            Object visitGroup = linkedHashMap.get(lastVisitInfo);
            if (visitGroup == null) {
                visitGroup = new ArrayList<>();
                linkedHashMap.put(lastVisitInfo, visitGroup);
            }
            ((List) visitGroup).add(leadInfo);
        }
        // Sized to the number of groups. With an empty input neither loop runs, so no division by
        // zero happens and an empty list is returned.
        ArrayList secondaryItems = new ArrayList<>(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            LastVisitInfo key = (LastVisitInfo) entry.getKey();
            // Example: 3 of 8 leads gives 3 / 8 * 100 = 37.5, which Math.round turns into 38.
            // Three groups of 1 lead out of 3 give 33 each, so the shares need not sum to 100.
            List value = (List) entry.getValue();
            // share of all leads in percent, followed by the absolute count
            secondaryItems.add(new SecondaryItem(key, (int) Math.round((double) value.size() / leads.size() * 100), value.size()));
        }
        return secondaryItems;
    }
}

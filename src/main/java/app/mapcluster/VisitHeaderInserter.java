/*
 * Inserts localized section headers into a visit-mode cluster list. A first pass collects the
 * indexes where a new group starts by comparing each row with the one before it. A second pass
 * copies the list and inserts one header per group, worded by the kind of the group's first row
 * and the visit-mode flag. Every row must be a VisitModeListItem, and the input list is left
 * unchanged.
 */
package app.mapcluster;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.R;

import java.util.ArrayList;
import java.util.List;

import map.clusterdetails.DetailListItem;
import app.geo.map.GeoDetail;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

public final class VisitHeaderInserter implements HeaderInserter {
    public final Context context;

    public VisitHeaderInserter(Context context) {
        this.context = context;
    }

    @Override
    public final List insertHeaders(ArrayList originalItems, boolean isVisitMode) {
        // An empty list is returned as the same instance, with no header.
        if (!originalItems.isEmpty()) {
            int headersAdded = 0;
            // A header goes at the start and wherever the context flag or entity type changes.
            ArrayList createList = CollectionsKt.arrayListOf(new Integer[]{0});
            Object companion = IntProgression.Companion;
            int lastIndex = originalItems.size() - 1;
            // Runs from 1 to lastIndex. For a one-row list the range is empty and only the header
            // at 0 is added.
            IntProgressionIterator iterator = (IntProgressionIterator) new IntProgression(1, lastIndex, 1).iterator();
            while (iterator.hasNext()) {
                Object index = iterator.next();
                int i = ((Number) index).intValue();
                GeoDetail previousDetail = ((DetailListItem.VisitModeListItem) originalItems.get(i - 1)).source;
                GeoDetail currentDetail = ((DetailListItem.VisitModeListItem) originalItems.get(i)).source;
                if (previousDetail.isContext() == currentDetail.isContext() && previousDetail.getEntityType() == currentDetail.getEntityType()) {
                    continue;
                }
                createList.add(index);
            }
            // Headers go into a copy, so the original indexes stay valid for reading each
            // boundary's row.
            ArrayList mutableList = (ArrayList) CollectionsKt.toMutableList(originalItems);
            for (Object boundary : createList) {
                int nextHeadersAdded = headersAdded + 1;
                if (headersAdded < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int intValue = ((Number) boundary).intValue();
                // Each earlier header shifts later rows right by one, so the target is the
                // original index plus the headers already added. For example, boundaries [0, 2] on
                // rows [L1, L2, C1] insert at 0 and then at 3, giving [H, L1, L2, H, C1].
                int insertAt = headersAdded + intValue;
                GeoDetail boundaryDetail = ((DetailListItem.VisitModeListItem) originalItems.get(intValue)).source;
                // Plain contact, lead and deal details and NoDetail are rejected before a header
                // is chosen.
                if (((boundaryDetail instanceof GeoDetail.GeoContactDetail ? true : boundaryDetail instanceof GeoDetail.GeoLeadDetail) ? true : boundaryDetail instanceof GeoDetail.GeoDealDetail) ? true : Intrinsics.areEqual(boundaryDetail, GeoDetail.NoDetail.INSTANCE)) {
                    throw new IllegalArgumentException(this + " should never appear in visit mode cluster!");
                }
                int headerRes;
                if (boundaryDetail instanceof GeoDetail.GeoLeadContextDetail) {
                    // In visit mode, lead context rows get the out-filtered header and otherwise
                    // the unqualified one. Lead-with-visits rows likewise switch between the
                    // filtered and active headings.
                    headerRes = isVisitMode ? R.string.clustered_entities_out_filtered_leads_header : R.string.clustered_entities_unqualified_leads_header;
                } else if (boundaryDetail instanceof GeoDetail.GeoContactContextDetail) {
                    headerRes = R.string.clustered_entities_contacts_header;
                } else {
                    if (!(boundaryDetail instanceof GeoDetail.GeoLeadWithVisitsDetail)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    headerRes = isVisitMode ? R.string.visit_statistics_filtered_leads : R.string.visit_statistics_active_leads;
                }
                String headerText = this.context.getString(headerRes);
                Intrinsics.checkNotNullExpressionValue(headerText, "getString(...)");
                mutableList.add(insertAt, new DetailListItem.SectionHeader(headerText));
                headersAdded = nextHeadersAdded;
            }
            originalItems = mutableList;
        }
        return originalItems;
    }
}

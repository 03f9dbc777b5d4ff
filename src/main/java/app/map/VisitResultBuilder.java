/*
 * Combines a list of outcome labels and the current map filters with precomputed StatisticsData
 * into a StatisticsCard. Secondary items are indexed by their lastVisitInfo, and each label
 * becomes a StatisticsDetailItem with its parsed color plus the matching percentage and count, or
 * zeros. A not-visited entry built from the holder's lazy color and label is appended. The
 * combined list is then sorted with a ValueComparator built from ByNameComparator and the holder's
 * collator.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.graphics.Color;

import app.geo.map.LoadedStatistics;
import app.geo.map.PrimaryItem;
import app.geo.map.SecondaryItem;
import app.geo.map.StatisticsCard;
import app.geo.map.StatisticsData;
import app.geo.map.StatisticsDetailItem;
import com.selratia.base.api.model.Label;
import com.selratia.base.provider.phonelookup.ValueComparator;
import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.selratia.base.ui.map.representation.model.FilterState;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class VisitResultBuilder extends Lambda implements Function2 {
    public final StatisticsData visitData;
    public final MapVisitStatsHolder holder;

    public VisitResultBuilder(StatisticsData statisticsData, MapVisitStatsHolder mapVisitStatsHolder) {
        super(2);
        this.visitData = statisticsData;
        this.holder = mapVisitStatsHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        MapFiltersProvider.MapFilters mapFilters = (MapFiltersProvider.MapFilters) obj2;
        // Any filter state other than APPLIED, null included, sets the flag to true.
        boolean filtersNotApplied = mapFilters.filtersState != FilterState.APPLIED;
        StatisticsData statisticsData = this.visitData;
        List<PrimaryItem> primaryItems = statisticsData.primary;
        // A null label list throws here, before any item is built.
        Intrinsics.checkNotNull(list);
        MapVisitStatsHolder mapVisitStatsHolder = this.holder;

        // Index the secondary items by their visit info.
        Iterable<SecondaryItem> secondary = (Iterable) statisticsData.secondary;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(secondary, 10));
        // The map is sized from the secondary item count with a floor of 16, so 3 items still get
        // capacity 16.
        LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (SecondaryItem secondaryItem : secondary) {
            // Items that share a lastVisitInfo overwrite each other, so the last one wins.
            map.put(secondaryItem.lastVisitInfo, secondaryItem);
        }

        ArrayList items = new ArrayList<>();
        ArrayList outcomeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
        for (Label label : (Iterable<Label>) list) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // which aborts the whole card.
            int color = Color.parseColor(label.color);
            String name = label.name;
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            Number id = label.getId();
            Intrinsics.checkNotNullExpressionValue(id, "id");
            // A fresh LastVisit key is built for the lookup, so it matches only through
            // LastVisitInfo's equals and hashCode.
            SecondaryItem visits = (SecondaryItem) map.get(new LastVisitInfo.LastVisit(id.longValue()));
            // The secondary item's percentages field becomes the object count. With no matching
            // item both counts are 0, so a label with no visits yields (name, color, 0, 0).
            int objectCount = visits != null ? visits.percentages : 0;
            Number id2 = label.getId();
            Intrinsics.checkNotNullExpressionValue(id2, "id");
            SecondaryItem visits2 = (SecondaryItem) map.get(new LastVisitInfo.LastVisit(id2.longValue()));
            int visitCount = visits2 != null ? visits2.count : 0;
            outcomeItems.add(new StatisticsDetailItem(name, color, objectCount, visitCount));
        }
        items.addAll(outcomeItems);

        // Entry for objects that have no visit.
        int noVisitColor = ((Number) mapVisitStatsHolder.noVisitColor.getValue()).intValue();
        String notVisitedLabel = (String) mapVisitStatsHolder.notVisitedLabel.getValue();
        LastVisitInfo.NoVisits noVisits = LastVisitInfo.NoVisits.INSTANCE;
        SecondaryItem noVisitItem = (SecondaryItem) map.get(noVisits);
        int noVisitObjectCount = noVisitItem != null ? noVisitItem.percentages : 0;
        SecondaryItem noVisitItem2 = (SecondaryItem) map.get(noVisits);
        int noVisitVisitCount = noVisitItem2 != null ? noVisitItem2.count : 0;
        // The no-visit entry is always added, even when both counts are 0, so the list has one
        // more entry than there are labels.
        items.add(new StatisticsDetailItem(notVisitedLabel, noVisitColor, noVisitObjectCount, noVisitVisitCount));

        ByNameComparator byNameComparator = new ByNameComparator<>();
        Collator collator = mapVisitStatsHolder.collator;
        // sortedWith returns a new list and leaves items unchanged.
        List sorted = CollectionsKt.sortedWith(items, new ValueComparator(9, byNameComparator, collator));
        // Primary items pass through unchanged; only the secondary entries are rebuilt.
        return new StatisticsCard(false, filtersNotApplied, new LoadedStatistics(primaryItems, sorted));
    }
}

/*
 * Turns a fixed list of map items into MarkerData, pairing each item with the icon spec to draw,
 * given a map from visit-outcome id to Label supplied at call time. Markers get a pin or coin
 * chosen by their MarkerInfo kind, and leads with a visit get a pin colored from the matching
 * label or the factory's default color. Clusters get a circle whose style depends on how many
 * non-context entities they hold, on the greenClusters flag and on whether any context entities
 * are present. The output has one entry per item, in input order.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import android.graphics.Color;

import com.selratia.base.api.model.Label;
import com.selratia.base.ui.map.representation.Cluster;
import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MarkerData;
import com.selratia.base.ui.map.representation.MarkerIconSpec;
import com.selratia.base.ui.map.representation.MarkerInfo;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class MarkerDataMapper extends Lambda implements Function1 {
    public final boolean greenClusters;
    public final List<MapItem> items;
    public final MarkerSpecFactory iconFactory;

    /**
     * The item list, factory and flag are fixed per instance, while the outcome map changes per
     * invoke.
     */
    public MarkerDataMapper(List<? extends MapItem> list, MarkerSpecFactory iconFactory, boolean greenClusters) {
        super(1);
        this.items = (List<MapItem>) list;
        this.iconFactory = iconFactory;
        this.greenClusters = greenClusters;
    }

    @Override
    public final Object invoke(Object obj) {
        Map outcomesById = (Map) obj;
        // Presized to the number of items, because each item yields exactly one entry.
        ArrayList markersData = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.items, 10));
        Iterator<MapItem> it = this.items.iterator();
        while (it.hasNext()) {
            MapItem mapItem = it.next();
            // A null outcome map fails here on the first item, but an empty item list returns an
            // empty result without ever checking it.
            Intrinsics.checkNotNull(outcomesById);
            MarkerSpecFactory iconFactory = this.iconFactory;
            // Dereferences the factory, so a null factory fails here with NullPointerException
            // before any branch runs.
            iconFactory.getClass();
            MarkerIconSpec entityFilter = null;
    if (mapItem instanceof MapItem.MarkerItem) {
        MapItem.MarkerItem markerItem = (MapItem.MarkerItem) mapItem;
        MarkerInfo markerInfo = markerItem.getMarkerInfo();
        // Lead, Deal, HotDeal and the context singletons match by equality, while Contact,
        // LeadWithVisit and ContactContext match by type and read their flags.
        if (Intrinsics.areEqual(markerInfo, MarkerInfo.Lead.INSTANCE)) {
            entityFilter = MarkerIconSpec.PinLead.INSTANCE;
        } else if (markerInfo instanceof MarkerInfo.Contact) {
            entityFilter = ((MarkerInfo.Contact) ((MapItem.MarkerItem) mapItem).getMarkerInfo()).isOrganization() ? MarkerIconSpec.PinOrganizationContact.INSTANCE : MarkerIconSpec.PinPersonContact.INSTANCE;
        } else if (Intrinsics.areEqual(markerInfo, MarkerInfo.Deal.INSTANCE)) {
            entityFilter = MarkerIconSpec.PinDeal.INSTANCE;
        } else if (Intrinsics.areEqual(markerInfo, MarkerInfo.HotDeal.INSTANCE)) {
            entityFilter = MarkerIconSpec.PinHotDeal.INSTANCE;
        } else if (markerInfo instanceof MarkerInfo.LeadWithVisit) {
            LastVisitInfo lastVisitInfo = ((MarkerInfo.LeadWithVisit) ((MapItem.MarkerItem) mapItem).getMarkerInfo()).getLastVisitInfo();
            Lazy defaultColor = iconFactory.defaultColor;
            int intValue;
            // Leads with no visit use the factory's lazily computed default color.
            if (Intrinsics.areEqual(lastVisitInfo, LastVisitInfo.NoVisits.INSTANCE)) {
                intValue = ((Number) defaultColor.getValue()).intValue();
            } else {
                if (!(lastVisitInfo instanceof LastVisitInfo.LastVisit)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Looks up the outcome label by the id that getTalvaVioId returns for the last
                // visit; an id missing from the map falls back to the default color.
                Label label = (Label) outcomesById.get(((LastVisitInfo.LastVisit) ((MarkerInfo.LeadWithVisit) ((MapItem.MarkerItem) mapItem).getMarkerInfo()).getLastVisitInfo()).getTalvaVioId());
                // Color.parseColor throws IllegalArgumentException if the label's color string is
                // not a recognised color format.
                intValue = label != null ? Color.parseColor(label.color) : ((Number) defaultColor.getValue()).intValue();
            }
            entityFilter = new MarkerIconSpec.ColoredPinLead(intValue);
        } else if (markerInfo instanceof MarkerInfo.ContactContext) {
            // Context contacts get a teal coin when they are current customers and a gray coin
            // otherwise, with separate organization and person icons.
            if (((MarkerInfo.ContactContext) ((MapItem.MarkerItem) mapItem).getMarkerInfo()).isOrganization()) {
                entityFilter = ((MarkerInfo.ContactContext) ((MapItem.MarkerItem) mapItem).getMarkerInfo()).isCurrentCustomer() ? MarkerIconSpec.CoinTealOrganizationContact.INSTANCE : MarkerIconSpec.CoinGrayOrganizationContact.INSTANCE;
            } else {
                entityFilter = ((MarkerInfo.ContactContext) ((MapItem.MarkerItem) mapItem).getMarkerInfo()).isCurrentCustomer() ? MarkerIconSpec.CoinTealPersonContact.INSTANCE : MarkerIconSpec.CoinGrayPersonContact.INSTANCE;
            }
        } else if (Intrinsics.areEqual(markerInfo, MarkerInfo.FilteredOutLeadContext.INSTANCE)) {
            entityFilter = MarkerIconSpec.CoinGrayLead.INSTANCE;
        } else if (Intrinsics.areEqual(markerInfo, MarkerInfo.UnqualifiedLeadContext.INSTANCE)) {
            entityFilter = MarkerIconSpec.CoinRedLead.INSTANCE;
        } else {
            // Any MarkerInfo kind not handled above throws NoWhenBranchMatchedException, so each
            // new kind needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
    } else if (!(mapItem instanceof MapItem.ClusterItem)) {
        throw new NoWhenBranchMatchedException();
    } else {
        MapItem.ClusterItem clusterItem = (MapItem.ClusterItem) mapItem;
        // Context leads and context contacts are counted together as contextCount.
        int contactContextCount = clusterItem.getEntityTypeCounts().count(HybridGeoDataSource.GeoEntityType.CONTEXT_CONTACT);
        int contextCount = clusterItem.getEntityTypeCounts().count(HybridGeoDataSource.GeoEntityType.CONTEXT_LEAD) + contactContextCount;
        // size counts only non-context entities; for example, 25 entities with 3 context leads and
        // 2 context contacts give contextCount 5 and size 20.
        int size = clusterItem.getEntityTypeCounts().size() - contextCount;
        Cluster cluster;
        // A cluster made only of context entities is a white coin, whatever greenClusters says.
        if (size == 0) {
            cluster = Cluster.WHITE_COIN;
        } else {
            // Size buckets are 0–9 SMALL, 10–99 MEDIUM and 100 or more LARGE, so the size of 20
            // above is MEDIUM.
            MarkerSpecFactory.ClusterSize clusterSize = (size < 0 || size >= 10) ? (10 > size || size >= 100) ? MarkerSpecFactory.ClusterSize.LARGE : MarkerSpecFactory.ClusterSize.MEDIUM : MarkerSpecFactory.ClusterSize.SMALL;
            // Without greenClusters the color follows size alone: green small, yellow medium, red
            // large.
            if (!this.greenClusters) {
                switch (clusterSize) {
                    case SMALL:
                        cluster = Cluster.GREEN_SMALL;
                        break;
                    case MEDIUM:
                        cluster = Cluster.YELLOW_MEDIUM;
                        break;
                    case LARGE:
                        cluster = Cluster.RED_LARGE;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else if (contextCount == 0) {
                switch (clusterSize) {
                    case SMALL:
                        cluster = Cluster.GREEN_SMALL;
                        break;
                    case MEDIUM:
                        cluster = Cluster.GREEN_MEDIUM;
                        break;
                    case LARGE:
                        cluster = Cluster.GREEN_LARGE;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                // Clusters that have any context entity use the mixed green variant for their
                // size.
                switch (clusterSize) {
                    case SMALL:
                        cluster = Cluster.GREEN_MIXED_SMALL;
                        break;
                    case MEDIUM:
                        cluster = Cluster.GREEN_MIXED_MEDIUM;
                        break;
                    case LARGE:
                        cluster = Cluster.GREEN_MIXED_LARGE;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        // The rounding step grows with size: none below 10, TENS up to 99, HUNDREDS up to 999 and
        // THOUSANDS above that; for example, 347 picks HUNDREDS.
        MarkerSpecFactory.CountRounding countRounding = size >= 0 && size < 10 ? null : 10 <= size && size < 100 ? MarkerSpecFactory.CountRounding.TENS : 100 <= size && size < 1000 ? MarkerSpecFactory.CountRounding.HUNDREDS : MarkerSpecFactory.CountRounding.THOUSANDS;
        // Counts of ten and more are rounded down and shown with a trailing "+"
        String countLabel = countRounding == null ? String.valueOf(size) : size - size % countRounding.getDivisor() + "+";
        // The context badge shows the exact count for 1–9 and an ellipsis for 10 or more, and it
        // is null when there are no context entities.
        MarkerIconSpec.ClusterCircle clusterCircle = new MarkerIconSpec.ClusterCircle(cluster, countLabel, contextCount == 0 ? null : 1 <= contextCount && contextCount < 10 ? String.valueOf(contextCount) : "…");
        entityFilter = clusterCircle;
    }
            // Adds the pair in input order, so the result lines up index by index with items.
            markersData.add(new MarkerData(mapItem, entityFilter));
        }
        return markersData;
    }
}

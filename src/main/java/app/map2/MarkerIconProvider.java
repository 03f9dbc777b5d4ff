/*
 * Supplies Google Maps icons for unselected markers, choosing how to build and cache each one by
 * the kind of MarkerIconSpec it is given. Tinted lead pins are cached per spec in MarkerIconCache.
 * Cluster circles go through two levels in ClusterRenderer: a decoded base bitmap per Cluster
 * value, then a text-drawn copy per full spec. All other specs are fixed singletons loaded from
 * drawable resources and cached in IconCache. prefetchIcons, which MarkerOptionsFactory calls
 * after each batch, trims only the rendered cluster icons; the other caches are not trimmed here.
 */
package app.map2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.geo.map.MarkerScale;
import app.maps.MapMarkerFactory;
import com.selratia.base.R;
import com.selratia.base.ui.map.representation.Cluster;
import com.selratia.base.ui.map.representation.MarkerIconSpec;
import com.selratia.base.util.ViewUtils;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Holds no maps of its own: every cache read or written lives in the three objects passed to the
 * constructor, so anything else holding those objects sees the same entries.
 */
public final class MarkerIconProvider implements MarkerIconMapper {
    /**
     * Cache for the fixed singleton specs, filled lazily by the last part of getIcon.
     */
    public final IconCache icons;
    /**
     * Supplies both the tinted-pin map keyed by ColoredPinLead and the Context used to build the
     * tinted icons.
     */
    public final MarkerIconCache blackLeadPins;
    /**
     * Supplies the Context, the two paints, the per-Cluster base bitmap map and the per-spec
     * rendered icon map used for ClusterCircle specs.
     */
    public final ClusterRenderer clusterIcons;

    /**
     * Stores the references as given, with no null checks, so a null argument only shows up later
     * as a failure inside getIcon or prefetchIcons.
     */
    public MarkerIconProvider(IconCache iconCache, final MarkerIconCache markerIconCache, final ClusterRenderer clusterRenderer) {
        this.icons = iconCache;
        this.blackLeadPins = markerIconCache;
        this.clusterIcons = clusterRenderer;
    }

    /**
     * Returns the cached icon for the spec, building and storing it on the first request, so
     * repeated requests for an equal spec reuse one BitmapDescriptor.
     */
    @Override
    public final BitmapDescriptor getIcon(MarkerIconSpec markerIconSpec) {
        Bitmap bitmap;
        // Rejects a null spec before any cache is touched.
        Intrinsics.checkNotNullParameter(markerIconSpec, "markerIconSpec");
        if (markerIconSpec instanceof MarkerIconSpec.ColoredPinLead) {
            MarkerIconSpec.ColoredPinLead coloredPinLead = (MarkerIconSpec.ColoredPinLead) markerIconSpec;
            MarkerIconCache markerIconCache = this.blackLeadPins;
            LinkedHashMap tintedPinIcons = markerIconCache.iconCache;
            // The lookup uses the spec's equality, so two ColoredPinLead specs with the same color
            // share one tinted icon and each new color adds one entry that is kept for the life of
            // the map.
            Object bitmapDescriptor = tintedPinIcons.get(coloredPinLead);
            if (bitmapDescriptor == null) {
                // The black flat lead pin drawable is tinted with the spec's color; the result is
                // stored only after this call returns, so a throw leaves the cache unchanged.
                bitmapDescriptor = MapMarkerFactory.createTintedMarker(markerIconCache.context, R.drawable.black_lead_geo_pin_flat, coloredPinLead.getColor());
                tintedPinIcons.put(coloredPinLead, bitmapDescriptor);
            }
            return (BitmapDescriptor) bitmapDescriptor;
        }
        if (markerIconSpec instanceof MarkerIconSpec.ClusterCircle) {
            MarkerIconSpec.ClusterCircle clusterCircle = (MarkerIconSpec.ClusterCircle) markerIconSpec;
            ClusterRenderer clusterRenderer = this.clusterIcons;
            LinkedHashMap circleIcons = clusterRenderer.smallClusterCache;
            // A miss here means this exact circle, with its cluster and texts, has not been
            // rendered yet; the base bitmap may still be cached under the Cluster value alone.
            Object clusterIcon = circleIcons.get(clusterCircle);
            if (clusterIcon == null) {
                Cluster cluster = clusterCircle.getCluster();
                LinkedHashMap baseBitmaps = clusterRenderer.clusterCache;
                Object cachedBase = baseBitmaps.get(cluster);
                Context context = clusterRenderer.context;
                // Each Cluster value's drawable is decoded at most once per renderer and then
                // reused as the undrawn base for every circle of that value.
                if (cachedBase == null) {
                    switch (clusterCircle.getCluster()) {
                        case WHITE_COIN:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.context_cluster);
                            // Throws if the resource could not be decoded, so a null bitmap never
                            // enters the base cache.
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case GREEN_COIN:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.location_picker_cluster_small);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case YELLOW_COIN:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.location_picker_cluster_medium);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case RED_COIN:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.location_picker_cluster_large);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case GREEN_SMALL:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.small_cluster);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case GREEN_MEDIUM:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.medium_cluster_visits);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case GREEN_LARGE:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.large_cluster_visits);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case YELLOW_MEDIUM:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.medium_cluster);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case RED_LARGE:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.large_cluster);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case GREEN_MIXED_SMALL:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.small_cluster_mixed);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case GREEN_MIXED_MEDIUM:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.medium_cluster_mixed);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        case GREEN_MIXED_LARGE:
                            cachedBase = BitmapFactory.decodeResource(context.getResources(), R.drawable.large_cluster_mixed);
                            Intrinsics.checkNotNullExpressionValue(cachedBase, "decodeResource(...)");
                            break;
                        // Reached only by a Cluster constant not listed above, which throws before
                        // anything is cached.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    baseBitmaps.put(cluster, cachedBase);
                }
                Bitmap baseBitmap = (Bitmap) cachedBase;
                // Drawing on a mutable ARGB_8888 copy keeps the cached base bitmap free of text,
                // because every circle of this Cluster value starts from that same base.
                Bitmap copy = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(copy);
                // Ordinal 0 is whichever constant Cluster declares first; that one shows only its
                // secondary text in the small paint, and every other value shows its primary text
                // in the regular paint.
                switch (clusterCircle.getCluster().ordinal()) {
                    case 0: {
                        bitmap = copy;
                        String secondaryText = clusterCircle.getSecondaryText();
                        // Throws when an ordinal-0 cluster has no secondary text, which aborts
                        // this call and leaves the spec uncached.
                        Intrinsics.checkNotNull(secondaryText);
                        ClusterRenderer.drawClusterText(clusterCircle, bitmap, clusterRenderer, canvas, secondaryText, clusterRenderer.smallClusterPaint);
                        break;
                    }
                    default:
                        bitmap = copy;
                        // A null primary text leaves the copy as the plain base image, which is
                        // still wrapped and cached below.
                        if (clusterCircle.getPrimaryText() != null) {
                            ClusterRenderer.drawClusterText(clusterCircle, bitmap, clusterRenderer, canvas, clusterCircle.getPrimaryText(), clusterRenderer.clusterPaint);
                            break;
                        }
                        break;
                }
                // Mixed clusters also show the secondary text near the top right corner
                switch (clusterCircle.getCluster()) {
                    case GREEN_MIXED_SMALL:
                    case GREEN_MIXED_MEDIUM:
                    case GREEN_MIXED_LARGE: {
                        String secondaryText = clusterCircle.getSecondaryText();
                        Intrinsics.checkNotNull(secondaryText);
                        // The x position is 73% of the bitmap width, so a 100 px wide bitmap gets
                        // x 73; the y baseline is 13 dp converted to pixels. A missing secondary
                        // text throws here for mixed clusters.
                        canvas.drawText(secondaryText, (float) copy.getWidth() - ((float) (copy.getWidth() * 0.27)), ViewUtils.dpToPx(context.getResources(), 13.0f), clusterRenderer.smallClusterPaint);
                        break;
                    }
                    default:
                        break;
                }
                // The wrapped icon is cached under the whole spec, so a circle with the same
                // cluster and texts is served from the map until prefetchIcons drops it.
                clusterIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                circleIcons.put(clusterCircle, clusterIcon);
            }
            return (BitmapDescriptor) clusterIcon;
        }
        // Specs that are neither a colored lead nor a cluster are fixed singletons, matched by
        // equality and loaded from resources once each.
        IconCache iconCache = this.icons;
        LinkedHashMap pinIcons = iconCache.icons;
        Object pinIcon = pinIcons.get(markerIconSpec);
        if (pinIcon == null) {
            if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinLead.INSTANCE)) {
                pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.lead_geo_pin);
            } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinPersonContact.INSTANCE)) {
                pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.contact_geo_pin);
            } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinOrganizationContact.INSTANCE)) {
                pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.company_geo_pin);
            } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinDeal.INSTANCE)) {
                pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.deal_geo_pin);
            } else {
                if (markerIconSpec instanceof MarkerIconSpec.ColoredPinLead) {
                    throw new IllegalArgumentException("Unexpected call");
                }
                if (markerIconSpec instanceof MarkerIconSpec.ClusterCircle) {
                    throw new IllegalArgumentException("Unexpected call");
                }
                if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinHotDeal.INSTANCE)) {
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.hot_deal_geo_pin);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinGrayLead.INSTANCE)) {
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_lead);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinRedLead.INSTANCE)) {
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_unqalified_lead);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinGrayPersonContact.INSTANCE)) {
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_contact);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinGrayOrganizationContact.INSTANCE)) {
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_company);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinTealPersonContact.INSTANCE)) {
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_contact_current_customer);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinTealOrganizationContact.INSTANCE)) {
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_company_current_customer);
                } else {
                    if (!Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.GreenDot.INSTANCE)) {
                        // A spec not matched by any branch throws before caching, so each later
                        // request for it throws again.
                        throw new NoWhenBranchMatchedException();
                    }
                    pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_picker_marker);
                }
            }
            // Stored only after an icon was chosen; every branch that cannot supply one throws
            // before this point.
            pinIcons.put(markerIconSpec, pinIcon);
        }
        return (BitmapDescriptor) pinIcon;
    }

    /**
     * Uses the same shared default as the selected-state provider, so a marker keeps the same
     * anchor when it switches between the two providers.
     */
    @Override
    public final MarkerScale getIconType(MarkerIconSpec markerIconSpec) {
        return MarkerIconMapper.DefaultMarkerIconMapper.typeOf(markerIconSpec);
    }

    /**
     * Loads nothing. retainAll runs on the key-set view, so it removes entries from
     * smallClusterCache itself. That map only holds ClusterCircle keys, so base bitmaps, tinted
     * pins and plain pins all stay. Example: cached circles A and B with specsInUse {A, PinLead}
     * leaves only A; an empty set clears every rendered circle.
     */
    @Override
    public final void prefetchIcons(Set<? extends MarkerIconSpec> specsInUse) {
        // Drops rendered cluster icons whose specs are no longer in use
        TypeIntrinsics.asMutableCollection(this.clusterIcons.smallClusterCache.keySet()).retainAll(specsInUse);
    }
}

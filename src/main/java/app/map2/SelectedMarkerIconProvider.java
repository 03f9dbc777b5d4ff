/*
 * Supplies icons for selected markers, using the same MarkerIconSpec kinds as the unselected
 * provider but different drawables and caches. A colored lead is tinted from the white flat lead
 * pin, and only the most recent one is kept in LeadPinCache, so switching colors rebuilds the
 * icon. Cluster circles and the green dot have no selected form and throw. Other singleton specs
 * are loaded once from resources into SelectedIconCache. getIconType matches the default mapping,
 * and prefetchIcons does nothing, so nothing here is ever trimmed.
 */
package app.map2;

import kotlin.Pair;
import com.selratia.base.R;
import com.selratia.base.ui.map.representation.MarkerIconSpec;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.maps.MapMarkerFactory;
import app.geo.map.MarkerScale;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedMarkerIconProvider implements MarkerIconMapper {
    public final SelectedIconCache selectedIcons;
    public final LeadPinCache leadPins;

    public SelectedMarkerIconProvider(SelectedIconCache selectedIconCache, final LeadPinCache leadPinCache) {
        this.selectedIcons = selectedIconCache;
        this.leadPins = leadPinCache;
    }

    /**
     * Returns the selected-state icon for the spec. It rebuilds colored lead pins whenever the
     * spec differs from the last one, and caches singleton icons without limit.
     */
    @Override
    public final BitmapDescriptor getIcon(MarkerIconSpec markerIconSpec) {
        BitmapDescriptor bitmapDescriptor;
        Intrinsics.checkNotNullParameter(markerIconSpec, "markerIconSpec");
        if (markerIconSpec instanceof MarkerIconSpec.ColoredPinLead) {
            MarkerIconSpec.ColoredPinLead coloredPinLead = (MarkerIconSpec.ColoredPinLead) markerIconSpec;
            LeadPinCache leadPinCache = this.leadPins;
            Pair<MarkerIconSpec.ColoredPinLead, BitmapDescriptor> pair2 = leadPinCache.lastLeadIcon;
            // With no previous entry the left side is null, and a non-null spec never equals null,
            // so the first call always builds. Alternating between two colors rebuilds on every
            // call.
            if (Intrinsics.areEqual(pair2 != null ? pair2.getFirst() : null, coloredPinLead)) {
                bitmapDescriptor = pair2.getSecond();
            } else {
                // The new pair replaces the previous one, so only one tinted lead pin is held at a
                // time.
                bitmapDescriptor = MapMarkerFactory.createTintedMarker(leadPinCache.context, R.drawable.white_lead_geo_pin_flat, coloredPinLead.getColor());
                leadPinCache.lastLeadIcon = new Pair<>(coloredPinLead, bitmapDescriptor);
            }
            Intrinsics.checkNotNullExpressionValue(bitmapDescriptor, "with(...)");
            return bitmapDescriptor;
        }
        // Any ClusterCircle is rejected outright, so cluster markers must never be passed to this
        // provider.
        if (markerIconSpec instanceof MarkerIconSpec.ClusterCircle) {
            throw new IllegalStateException("Clusters can't be selected");
        }
        // Singleton specs are matched by equality and cached in SelectedIconCache, which is
        // separate from the unselected IconCache.
        SelectedIconCache selectedIconCache = this.selectedIcons;
        Object selectedIcon = selectedIconCache.icons.get(markerIconSpec);
        if (selectedIcon == null) {
            if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinLead.INSTANCE)) {
                selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.lead_geo_pin_selected);
            } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinPersonContact.INSTANCE)) {
                selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.contact_geo_pin_selected);
            } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinOrganizationContact.INSTANCE)) {
                selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.company_geo_pin_selected);
            } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinDeal.INSTANCE)) {
                selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.deal_geo_pin_selected);
            } else {
                if (markerIconSpec instanceof MarkerIconSpec.ColoredPinLead) {
                    throw new IllegalArgumentException("Unexpected call");
                }
                if (markerIconSpec instanceof MarkerIconSpec.ClusterCircle) {
                    throw new IllegalArgumentException("Unexpected call");
                }
                if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.PinHotDeal.INSTANCE)) {
                    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.hot_deal_geo_pin_selected);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinGrayLead.INSTANCE)) {
                    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_selected_lead);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinRedLead.INSTANCE)) {
                    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_selected_unqalified_lead);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinGrayPersonContact.INSTANCE)) {
                    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_selected_contact);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinGrayOrganizationContact.INSTANCE)) {
                    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_company);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinTealPersonContact.INSTANCE)) {
                    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_selected_contact_current_customer);
                } else if (Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.CoinTealOrganizationContact.INSTANCE)) {
                    selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.context_marker_company_current_customer);
                } else {
                    // Any unlisted spec throws NoWhenBranchMatchedException and GreenDot throws
                    // IllegalArgumentException; neither result is cached, so each request throws
                    // again.
                    if (!Intrinsics.areEqual(markerIconSpec, MarkerIconSpec.GreenDot.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    throw new IllegalArgumentException("Unexpected call");
                }
            }
            // Stored only once an icon was chosen; every branch that cannot supply one throws
            // first.
            selectedIconCache.icons.put(markerIconSpec, selectedIcon);
        }
        return (BitmapDescriptor) selectedIcon;
    }

    /**
     * Same anchor mapping as MarkerIconProvider, so a marker keeps its anchor point when its icon
     * switches to the selected one.
     */
    @Override
    public final MarkerScale getIconType(MarkerIconSpec markerIconSpec) {
        return MarkerIconMapper.DefaultMarkerIconMapper.typeOf(markerIconSpec);
    }

    /**
     * Does nothing, so the set of specs in use has no effect on this provider's caches.
     */
    @Override
    public final void prefetchIcons(Set<? extends MarkerIconSpec> specsInUse) {
    }
}

/*
 * Interface for turning marker icon specs into Maps bitmap descriptors, prefetching a set of them,
 * and reporting each one's scale, plus a static classifier. The classifier maps pin specs to
 * SelectedMarkerScale, coin and green-dot specs to CompactMarkerScale, and cluster circles to
 * DefaultMarkerScale; any other spec throws.
 */
package app.map2;

import com.selratia.base.ui.map.representation.MarkerIconSpec;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.geo.map.MarkerScale;
import com.google.android.gms.maps.model.BitmapDescriptor;

public interface MarkerIconMapper {

    public final class DefaultMarkerIconMapper {
        public static MarkerScale typeOf(MarkerIconSpec markerIconSpec) {
            MarkerScale markerScale;
            Intrinsics.checkNotNullParameter(markerIconSpec, "markerIconSpec");
            // Singleton specs are matched with equals against their INSTANCE objects, while
            // ColoredPinLead is matched by type, so any ColoredPinLead instance gets the selected
            // scale.
            if (markerIconSpec.equals(MarkerIconSpec.PinLead.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.PinPersonContact.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.PinOrganizationContact.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.PinDeal.INSTANCE) ||
                    (markerIconSpec instanceof MarkerIconSpec.ColoredPinLead) ||
                    markerIconSpec.equals(MarkerIconSpec.PinHotDeal.INSTANCE)) {
                markerScale = MarkerScale.SelectedMarkerScale.SCALE;
            } else if (markerIconSpec.equals(MarkerIconSpec.CoinGrayLead.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.CoinRedLead.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.CoinGrayPersonContact.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.CoinGrayOrganizationContact.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.CoinTealPersonContact.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.CoinTealOrganizationContact.INSTANCE) ||
                    markerIconSpec.equals(MarkerIconSpec.GreenDot.INSTANCE)) {
                markerScale = MarkerScale.CompactMarkerScale.SCALE;
            } else {
                // Reached only for specs in neither list; anything but a ClusterCircle throws
                // NoWhenBranchMatchedException, so a new spec kind must be added to one of these
                // branches.
                if (!(markerIconSpec instanceof MarkerIconSpec.ClusterCircle)) {
                    throw new NoWhenBranchMatchedException();
                }
                markerScale = MarkerScale.DefaultMarkerScale.SCALE;
            }
            return markerScale;
        }
    }

    BitmapDescriptor getIcon(MarkerIconSpec markerIconSpec);

    void prefetchIcons(Set<? extends MarkerIconSpec> set);

    MarkerScale getIconType(MarkerIconSpec markerIconSpec);
}

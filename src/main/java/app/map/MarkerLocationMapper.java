/*
 * Maps a loaded GeoDetail for the marker captured at construction to a marker detail state: hidden
 * when there is no detail, otherwise a detail card carrying both the marker and its detail.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.GeoDetail;
import com.selratia.base.ui.map.representation.MapItem;

public final class MarkerLocationMapper extends Lambda implements Function1 {
    public final Object $marker$inlined;

    public MarkerLocationMapper(final Object selectedMarker) {
        super(1);
        this.$marker$inlined = selectedMarker;
    }

    @Override
    public final Object invoke(final Object o) {
        final GeoDetail geoDetail = (GeoDetail) o;
        if (geoDetail instanceof GeoDetail.NoDetail) {
            return MarkerDetailState.Hidden.INSTANCE;
        }
        // The captured marker is held as Object and must be a MarkerItem here, or this cast throws
        // ClassCastException.
        final MapItem.MarkerItem item = (MapItem.MarkerItem) this.$marker$inlined;
        // A null detail is not an instance of NoDetail, so it reaches this check and fails with
        // NullPointerException.
        Intrinsics.checkNotNull(geoDetail);
        return new MarkerDetailState.DetailCardIn(new MarkerSelection.MarkerDetailInfo(item, geoDetail));
    }
}

package app.map2;

import kotlin.Pair;
import android.content.Context;
import com.selratia.base.ui.map.representation.MarkerIconSpec;
import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Context plus a single-entry memory for tinted lead pins.
 */
public final class LeadPinCache {
    public final Context context;
    // Only the most recently built lead pin icon is remembered
    public Pair<MarkerIconSpec.ColoredPinLead, BitmapDescriptor> lastLeadIcon;

    public LeadPinCache(Context context) {
        this.context = context;
    }
}

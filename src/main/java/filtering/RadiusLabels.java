/*
 * Maps a search radius to a localized label string, checking a table of mile distances (stored as
 * their kilometre equivalents) before a table of whole-kilometre distances. Lookup boxes the float
 * and uses map equality, so a radius must equal a key exactly; any other value throws
 * InvalidParameterException.
 */
package filtering;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import com.selratia.base.R;

import java.security.InvalidParameterException;
import java.util.Map;

import kotlin.Pair;

public final class RadiusLabels {
    // Radii are in kilometres; this table labels the mile distances.
    public static final Object mileRadiusLabels;

    /**
     * Whole-kilometre radii, consulted only when the mile table has no entry.
     */
    public static final Object kilometerRadiusLabels;

    static {
        Pair[] pairs = {
                new Pair<>(Float.valueOf(1.61f), Integer.valueOf(R.string.within_1_mile)),
                new Pair<>(Float.valueOf(3.22f), Integer.valueOf(R.string.within_2_miles)),
                new Pair<>(Float.valueOf(8.05f), Integer.valueOf(R.string.within_5_miles)),
                new Pair<>(Float.valueOf(16.1f), Integer.valueOf(R.string.within_10_miles)),
                new Pair<>(Float.valueOf(24.15f), Integer.valueOf(R.string.within_15_miles))};
        mileRadiusLabels = MapsKt.mapOf(pairs);

        Pair[] pairs2 = {
                new Pair<>(Float.valueOf(1.0f), Integer.valueOf(R.string.within_1_km)),
                new Pair<>(Float.valueOf(2.0f), Integer.valueOf(R.string.within_2_km)),
                new Pair<>(Float.valueOf(5.0f), Integer.valueOf(R.string.within_5_km)),
                new Pair<>(Float.valueOf(10.0f), Integer.valueOf(R.string.within_10_km)),
                new Pair<>(Float.valueOf(15.0f), Integer.valueOf(R.string.within_15_km))};
        kilometerRadiusLabels = MapsKt.mapOf(pairs2);
    }

    /**
     * Example: 8.05 hits the mile table and yields the five-mile string, 5.0 misses it and yields
     * the five-kilometre string, and 3.0 matches neither and throws.
     */
    public static String getRadiusLabel(Context context, float radiusValue) {
        // Mile table first; no key appears in both tables, so the order only decides which map
        // answers.
        Integer mileLabelRes = (Integer) ((Map) mileRadiusLabels).get(Float.valueOf(radiusValue));
        if (mileLabelRes != null) {
            String mileLabel = context.getString(mileLabelRes.intValue());
            Intrinsics.checkNotNullExpressionValue(mileLabel, "getString(...)");
            return mileLabel;
        }
        Integer kilometerLabelRes = (Integer) ((Map) kilometerRadiusLabels).get(Float.valueOf(radiusValue));
        if (kilometerLabelRes != null) {
            String kilometerLabel = context.getString(kilometerLabelRes.intValue());
            Intrinsics.checkNotNullExpressionValue(kilometerLabel, "getString(...)");
            return kilometerLabel;
        }
        throw new InvalidParameterException("Unsupported radius: " + radiusValue);
    }
}

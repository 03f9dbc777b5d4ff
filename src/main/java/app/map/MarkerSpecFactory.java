package app.map;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Chooses the marker icon specs for map items; MarkerDataMapper picks a cluster's colour by its
 * size class and rounds its count label down by the size's divisor.
 */
public final class MarkerSpecFactory {

    /** The colour of a lead's marker when it has no visit, or its outcome has no label. */
    public final Lazy<Integer> defaultColor;

    public MarkerSpecFactory(Context context) {
        defaultColor = LazyKt.lazy(new NoVisitColorProvider(context));
    }

    public enum ClusterSize {
        SMALL,
        MEDIUM,
        LARGE
    }

    public enum CountRounding {
        TENS(10),
        HUNDREDS(100),
        THOUSANDS(1000);

        private final int divisor;

        CountRounding(int divisor) {
            this.divisor = divisor;
        }

        public final int getDivisor() {
            return divisor;
        }
    }
}

package app.map;

/**
 * Chooses the marker icon specs for map items; MarkerDataMapper picks a cluster's colour by its
 * size class and rounds its count label down by the size's divisor.
 */
public final class MarkerSpecFactory {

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

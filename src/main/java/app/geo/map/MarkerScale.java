/*
 * Fixed scale factors for map markers in three states, each exposed as a shared SCALE constant:
 * 0.5 for default and compact, 0.8 for selected. No equals is defined, so the default and compact
 * constants are distinct, unequal objects despite their equal scale.
 */
package app.geo.map;

public abstract class MarkerScale {
    public final float scale;

    public static final class DefaultMarkerScale extends MarkerScale {
        public static final DefaultMarkerScale SCALE = new DefaultMarkerScale(0.5f);

        public DefaultMarkerScale(float f10) {
            super(f10);
        }
    }

    public static final class SelectedMarkerScale extends MarkerScale {
        public static final SelectedMarkerScale SCALE = new SelectedMarkerScale(0.8f);

        public SelectedMarkerScale(float f10) {
            super(f10);
        }
    }

    public static final class CompactMarkerScale extends MarkerScale {
        public static final CompactMarkerScale SCALE = new CompactMarkerScale(0.5f);

        public CompactMarkerScale(float f10) {
            super(f10);
        }
    }

    public MarkerScale(float f10) {
        this.scale = f10;
    }
}

/*
 * Two-state map tracking flag, Enabled or Disabled, each a singleton reached through INSTANCE and
 * compared by identity.
 */
package app.geo.map;

public abstract class MapTrackingState {

    public static final class Disabled extends MapTrackingState {
        public static final Disabled INSTANCE = new Disabled();
    }

    public static final class Enabled extends MapTrackingState {
        public static final Enabled INSTANCE = new Enabled();
    }
}

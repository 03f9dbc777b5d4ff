package playservices;

/**
 * Marks a screen's dependence on Google Play services: the map action of the details screens is
 * offered only where Play services report success (CachedFetcher.isActionAvailable asks
 * GoogleApiAvailability itself and only null-checks this).
 */
public final class PlayServicesChecker {
}

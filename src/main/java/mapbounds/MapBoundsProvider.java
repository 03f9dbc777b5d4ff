package mapbounds;

/**
 * Provider of map bounds handed to GeolocationUpdater; the updater takes it but keeps and calls
 * nothing of it.
 */
public final class MapBoundsProvider {
}

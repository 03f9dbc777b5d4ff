/*
 * Wraps the GeoEntityRepositories from which GeoEntitiesLoader takes its per-type loaders.
 */
package app.geo.entities;

public final class RepositoryHolder {
    public final GeoEntityRepositories repositories;

    public RepositoryHolder(GeoEntityRepositories geoEntityRepositories) {
        this.repositories = geoEntityRepositories;
    }
}

/*
 * Groups six marker-related loaders and repositories behind Lazy holders so each is built only on
 * first use and then reused. Every factory creates its own LoaderObservable, named after the class
 * it builds, and pairs it with the shared MicroOrm, so none of them share a LoaderObservable.
 */
package com.selratia.base.ui.map.representation.model;

import app.geo.map.GeoDetail;
import com.selratia.base.util.LoaderObservableFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

public final class MarkerLoaders {
    public final LoaderObservableFactory loaderObservableFactory;
    /**
     * These initializers run before the constructor body, which works because the inner factories
     * read loaderObservableFactory and microOrm only when invoked, not when created.
     */
    public final Lazy geoEntityWithVisitMarkerLoader = LazyKt.lazy(new GeoEntityWithVisitMarkerLoaderFactory());
    public final Lazy geoEntityDetailsMarkerLoader = LazyKt.lazy(new GeoEntityDetailsMarkerLoaderFactory());
    public final Lazy geoEntityMarkerLoader = LazyKt.lazy(new GeoEntityMarkerLoaderFactory());
    public final Lazy markerItemInfoSource = LazyKt.lazy(new MarkerItemInfoSourceFactory());
    public final Lazy markerDetailsRepository = LazyKt.lazy(new MarkerDetailsRepositoryFactory());
    public final Lazy geoContactMarkerLoader = LazyKt.lazy(new GeoContactMarkerLoaderFactory());
    public final MicroOrm microOrm;

    /**
     * Nothing is built here; both arguments are only stored for the lazy factories to use later.
     */
    public MarkerLoaders(LoaderObservableFactory loaderObservableFactory, MicroOrm microOrm) {
        this.loaderObservableFactory = loaderObservableFactory;
        this.microOrm = microOrm;
    }

    /**
     * Each factory is an inner, non-static class so it can reach the outer instance's fields; the
     * synchronized Lazy that owns it calls invoke at most once.
     */
    private final class GeoEntityWithVisitMarkerLoaderFactory extends Lambda implements Function0 {
        GeoEntityWithVisitMarkerLoaderFactory() {
            super(0);
        }

        @Override
        public GeoEntityWithVisitMarkerLoader invoke() {
            // Pattern shared by all six factories: a new LoaderObservable from the factory, named
            // by the built class's canonical name, plus the shared MicroOrm.
            return new GeoEntityWithVisitMarkerLoader(loaderObservableFactory.create(GeoEntityWithVisitMarkerLoader.class.getCanonicalName()), microOrm);
        }
    }

    private final class GeoEntityDetailsMarkerLoaderFactory extends Lambda implements Function0 {
        GeoEntityDetailsMarkerLoaderFactory() {
            super(0);
        }

        @Override
        public GeoEntityDetailsMarkerLoader invoke() {
            return new GeoEntityDetailsMarkerLoader(loaderObservableFactory.create(GeoEntityDetailsMarkerLoader.class.getCanonicalName()), microOrm);
        }
    }

    private final class GeoEntityMarkerLoaderFactory extends Lambda implements Function0 {
        GeoEntityMarkerLoaderFactory() {
            super(0);
        }

        @Override
        public GeoEntityMarkerLoader invoke() {
            return new GeoEntityMarkerLoader(loaderObservableFactory.create(GeoEntityMarkerLoader.class.getCanonicalName()), microOrm);
        }
    }

    private final class MarkerItemInfoSourceFactory extends Lambda implements Function0 {

        MarkerItemInfoSourceFactory() {
            super(0);
        }

        @Override
        public MarkerItemInfoSource invoke() {
            return new MarkerItemInfoSource(loaderObservableFactory.create(MarkerItemInfoSource.class.getCanonicalName()), microOrm);
        }
    }

    private final class MarkerDetailsRepositoryFactory extends Lambda implements Function0 {
        MarkerDetailsRepositoryFactory() {
            super(0);
        }

        @Override
        public MarkerDetailsRepository invoke() {
            return new MarkerDetailsRepository(loaderObservableFactory.create(MarkerDetailsRepository.class.getCanonicalName()), microOrm);
        }
    }

    private final class GeoContactMarkerLoaderFactory extends Lambda implements Function0 {
        GeoContactMarkerLoaderFactory() {
            super(0);
        }

        @Override
        public GeoContactMarkerLoader invoke() {
            // GeoContactMarkerLoader null-checks the LoaderObservable it receives, so a factory
            // returning null fails on the first access to geoContactMarkerLoader.
            return new GeoContactMarkerLoader(loaderObservableFactory.create(GeoContactMarkerLoader.class.getCanonicalName()), microOrm);
        }
    }
}

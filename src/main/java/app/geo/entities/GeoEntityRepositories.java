/*
 * Holds one lazily built loader for each of six geo entity types, made from three shared services.
 * Each Lazy is given a private factory that, on the first getValue, builds its loader from a
 * LoaderObservableFactory product keyed by the loader's canonical class name, the shared MicroOrm
 * and the shared SmartFilterCodec. Nothing is built at construction, so types never requested
 * create no loader.
 */
package app.geo.entities;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.selratia.base.util.LoaderObservableFactory;
import filters2.SmartFilterCodec;

public final class GeoEntityRepositories {
    /**
     * Each Lazy hands back its value as Object, and callers such as GeoEntitiesLoader cast it to
     * the loader class the matching factory builds, so a field wired to another factory fails only
     * at that cast.
     */
    public final Lazy leadRepository;
    public final Lazy contactRepository;
    public final Lazy dealRepository;
    public final Lazy leadWithVisitRepository;
    public final Lazy contextContactRepository;
    public final Lazy contextLeadRepository;
    /**
     * Read by every factory; create is given the loader's canonical class name, so each loader
     * class gets a distinct key.
     */
    public final LoaderObservableFactory provider;
    public final org.chalup.microorm.MicroOrm session;
    public final SmartFilterCodec settings;

    /**
     * The six factory classes differ only in the loader they build; each keeps its owner and reads
     * the owner's fields only when invoked.
     */
    private static final class DealRepositoryFactory extends Lambda implements Function0 {
        private final GeoEntityRepositories owner;

        DealRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            // Runs at most once per owner: LazyKt.lazy in its default synchronized mode caches the
            // result, even when several threads ask at once.
            return new GeoDealLoader(geoEntityRepositories.provider.create(GeoDealLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    private static final class ContactRepositoryFactory extends Lambda implements Function0 {
        private final GeoEntityRepositories owner;

        ContactRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            return new GeoContactLoader(geoEntityRepositories.provider.create(GeoContactLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    private static final class ContextContactRepositoryFactory extends Lambda implements Function0 {
        private final GeoEntityRepositories owner;

        ContextContactRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            return new GeoContactContextLoader(geoEntityRepositories.provider.create(GeoContactContextLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    private static final class ContextLeadRepositoryFactory extends Lambda implements Function0 {
        private final GeoEntityRepositories owner;

        ContextLeadRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            // ContextLeadRepositoryFactory builds GeoLeadContextLoader, and
            // ContextContactRepositoryFactory builds GeoContactContextLoader.
            return new GeoLeadContextLoader(geoEntityRepositories.provider.create(GeoLeadContextLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    private static final class LeadRepositoryFactory extends Lambda implements Function0 {
        private final GeoEntityRepositories owner;

        LeadRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            return new GeoLeadLoader(geoEntityRepositories.provider.create(GeoLeadLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    private static final class LeadWithVisitRepositoryFactory extends Lambda implements Function0 {
        private final GeoEntityRepositories owner;

        LeadWithVisitRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            return new GeoLeadWithVisitLoader(geoEntityRepositories.provider.create(GeoLeadWithVisitLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    public GeoEntityRepositories(LoaderObservableFactory loaderObservableFactory, org.chalup.microorm.MicroOrm microOrm, SmartFilterCodec smartFilterCodec) {
        // The three services are stored before the lazies are created; factories read them only
        // later, on the first getValue.
        this.provider = loaderObservableFactory;
        this.session = microOrm;
        this.settings = smartFilterCodec;
        // The factories receive this while the constructor is still running; none runs before a
        // getValue, and by then every field is set.
        this.leadRepository = LazyKt.lazy(new LeadRepositoryFactory(this));
        this.contactRepository = LazyKt.lazy(new ContactRepositoryFactory(this));
        this.dealRepository = LazyKt.lazy(new DealRepositoryFactory(this));
        this.leadWithVisitRepository = LazyKt.lazy(new LeadWithVisitRepositoryFactory(this));
        this.contextContactRepository = LazyKt.lazy(new ContextContactRepositoryFactory(this));
        this.contextLeadRepository = LazyKt.lazy(new ContextLeadRepositoryFactory(this));
    }
}

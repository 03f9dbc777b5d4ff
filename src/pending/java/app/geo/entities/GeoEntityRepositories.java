package app.geo.entities;

import com.selratia.base.util.LoaderObservableFactory;
import filters2.SmartFilterCodec;

/**
 * One lazily created loader per geo entity type. All of them share one loader provider, one
 * session and one codec.
 */
public final class GeoEntityRepositories {
    public final ru.k_2 leadRepository;
    public final ru.k_2 contactRepository;
    public final ru.k_2 dealRepository;
    public final ru.k_2 leadWithVisitRepository;
    public final ru.k_2 contextContactRepository;
    public final ru.k_2 contextLeadRepository;
    public final LoaderObservableFactory provider;
    public final mw.j_2 session;
    public final SmartFilterCodec settings;

    /**
     * Builds the deal loader the first time it is needed. Its provider key is the loader's
     * canonical class name, which keeps it distinct from the other five loaders.
     */
    private static final class DealRepositoryFactory extends fv.l_2 implements ev.a_2 {
        private final GeoEntityRepositories owner;

        DealRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            // Each factory reads provider, session and settings from the owner when it runs. Those
            // fields must therefore be set before any repository value is requested.
            return new GeoDealLoader(geoEntityRepositories.provider.create(GeoDealLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    private static final class ContactRepositoryFactory extends fv.l_2 implements ev.a_2 {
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

    private static final class ContextContactRepositoryFactory extends fv.l_2 implements ev.a_2 {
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

    private static final class ContextLeadRepositoryFactory extends fv.l_2 implements ev.a_2 {
        private final GeoEntityRepositories owner;

        ContextLeadRepositoryFactory(GeoEntityRepositories geoEntityRepositories) {
            super(0);
            this.owner = geoEntityRepositories;
        }

        @Override
        public final Object invoke() {
            GeoEntityRepositories geoEntityRepositories = this.owner;
            return new GeoLeadContextLoader(geoEntityRepositories.provider.create(GeoLeadContextLoader.class.getCanonicalName()), geoEntityRepositories.session, geoEntityRepositories.settings);
        }
    }

    private static final class LeadRepositoryFactory extends fv.l_2 implements ev.a_2 {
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

    private static final class LeadWithVisitRepositoryFactory extends fv.l_2 implements ev.a_2 {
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

    public GeoEntityRepositories(LoaderObservableFactory loaderObservableFactory, mw.j_2 microOrm, SmartFilterCodec smartFilterCodec) {
        this.provider = loaderObservableFactory;
        this.session = microOrm;
        this.settings = smartFilterCodec;
        // These assignments come after the three shared fields are set, so a factory never sees
        // them unset. Only the factory wrappers are created here; a loader is built on its first
        // getValue call.
        this.leadRepository = ru.e_2.b(new LeadRepositoryFactory(this));
        this.contactRepository = ru.e_2.b(new ContactRepositoryFactory(this));
        this.dealRepository = ru.e_2.b(new DealRepositoryFactory(this));
        this.leadWithVisitRepository = ru.e_2.b(new LeadWithVisitRepositoryFactory(this));
        this.contextContactRepository = ru.e_2.b(new ContextContactRepositoryFactory(this));
        this.contextLeadRepository = ru.e_2.b(new ContextLeadRepositoryFactory(this));
    }
}

/*
 * Builds the call-overlay MatchedEntityLookup bindings through GsmCallOverlayModule's provides
 * methods. It draws contacts, content resolvers, beta flags and the hybrid callables fetcher from
 * the application component. SwitchingProvider chooses what to build by id. Nothing is built in
 * the constructor: each lookup is built only on the first get of its provider. Every result goes
 * through Dagger's non-null check, so a provides method that returns null throws
 * NullPointerException at that get.
 */
package com.selratia.base;

import com.selratia.base.voice.call_overlay.GsmCallOverlayModule;

/**
 * Builds the call-overlay lookups. The combined fetcher (id 0) draws on the local (id 1) and
 * remote (id 2) fetchers, and each is cached by dagger.internal.DoubleCheck.b.
 */
public final class GsmCallOverlayInjector {
   public final ApplicationComponentImpl component;

   public final GsmCallOverlayModule module;

   public final dagger.internal.Provider<app.welrorel.MatchedEntityLookup> fetcherProvider;

   public final dagger.internal.Provider<app.welrorel.MatchedEntityLookup> localFetcherProvider;

   public final dagger.internal.Provider<app.welrorel.MatchedEntityLookup> remoteFetcherProvider;

   public GsmCallOverlayInjector(ApplicationComponentImpl component, ServiceComponentImpl baseAppComponent,
       GsmCallOverlayModule gsmCallOverlayModule) {
       this.component = component;
       this.module = gsmCallOverlayModule;

      // Case 0 dereferences localFetcherProvider and remoteFetcherProvider. Both fields are set
      // here before any get can run, so the combined lookup always finds them.
      this.localFetcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.welrorel.MatchedEntityLookup>(
      GsmCallOverlayInjector.this, 1));
      this.remoteFetcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.welrorel.MatchedEntityLookup>(
      GsmCallOverlayInjector.this, 2));
      this.fetcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.welrorel.MatchedEntityLookup>(GsmCallOverlayInjector.this, 0));
   }

   public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      public final GsmCallOverlayInjector injector;

      public final int id;

      public SwitchingProvider(GsmCallOverlayInjector injector, int id) {
        this.injector = injector;this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        switch (id) {
          case 0: {
            // Takes the cached local and remote lookups, so the combined lookup shares those same
            // instances. It wraps them with the beta flags in a FallbackEntityLookup before the
            // module method sees them.
            app.welrorel.MatchedEntityLookup fetcher = injector.module.providesGsmCallOverlayDataFetcher(new app.welrorel.FallbackEntityLookup(
                  injector.localFetcherProvider.get(), injector.remoteFetcherProvider.get(), injector.component.betaFlagsProvider.get()));
            dagger.internal.Preconditions.checkNotNullFromProvides(fetcher);
            return (T) fetcher;
          }
          case 1: {
            ApplicationComponentImpl component = injector.component;
            // Builds a PhoneContactLookup from a phone lookup, the content resolver, a ScopeQuery
            // over a second resolver fetch, and a call-log subtitle formatter bound to the
            // context.
            app.welrorel.MatchedEntityLookup fetcher = injector.module.providesGsmCallOverlayLocalDataFetcher(new app.scope.PhoneContactLookup(
                  component.createPhoneLookup(),
                  component.getContentResolver(), new app.scope.ScopeQuery(
                  component.getContentResolver()),
                  new app.calllog.CallLogSubtitleFormatter(component.getContext())));
            dagger.internal.Preconditions.checkNotNullFromProvides(fetcher);
            return (T) fetcher;
          }
          case 2: {
            app.welrorel.MatchedEntityLookup fetcher = injector.module.providesGsmCallOverlayRemoteDataFetcher(
                  new com.selratia.base.voice.call_overlay.model.remote.RemotePhoneContactLookup(
                  injector.component.createHybridCallablesFetcher()));
            dagger.internal.Preconditions.checkNotNullFromProvides(fetcher);
            return (T) fetcher;
          }
          // The constructor creates only ids 0 to 2, so any other id fails here.
          default: throw new AssertionError(id);
        }
      }
    }
}

/*
 * Serves consent as an Observable by asking a loader-based observable, made once on first use, to
 * run the loader built by ConsentLoaderFactory.
 */
package app.maps.consent2;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import rx.Observable;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class MapsConsentRepository implements MapsConsentProvider {
    public final LoaderObservableFactory settingsStore;
    /**
     * Holds the LoaderObservable, created only on first read and keyed by this class's canonical
     * name.
     */
    public final Lazy lazyPreferences;

    public MapsConsentRepository(LoaderObservableFactory loaderObservableFactory) {
        this.settingsStore = loaderObservableFactory;
        final class PreferencesLoader extends Lambda implements Function0 {
            public PreferencesLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return MapsConsentRepository.this.settingsStore.create(MapsConsentRepository.class.getCanonicalName());
            }
        }
        // Kotlin's default lazy is synchronized, so concurrent first calls share one created
        // instance.
        this.lazyPreferences = LazyKt.lazy(new PreferencesLoader());
    }

    @Override
    public final Observable<Boolean> observeConsent() {
        // Every call reuses the same LoaderObservable and passes the same arguments and the shared
        // factory.
        return ((LoaderObservable) this.lazyPreferences.getValue()).observeLoader(0, true, ConsentLoaderFactory.INSTANCE);
    }
}

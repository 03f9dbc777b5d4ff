package app.maps.consent2;

import bx.m_2;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import app.collectionutil.l_2;

import ru.k_2;

/**
 * Reads maps consent through a loader that is created lazily, on first observation.
 */
public final class MapsConsentRepository implements MapsConsentProvider {
    public final LoaderObservableFactory settingsStore;
    public final k_2 lazyPreferences;

    public MapsConsentRepository(LoaderObservableFactory loaderObservableFactory) {
        this.settingsStore = loaderObservableFactory;
        // Deferring creation means the factory is not touched until consent is first observed.
        final class PreferencesLoader extends l_2 implements ev.a_2 {
            public PreferencesLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return MapsConsentRepository.this.settingsStore.create(MapsConsentRepository.class.getCanonicalName());
            }
        }
        // The lazy holder makes every later observeConsent call reuse the same loader observable.
        this.lazyPreferences = ru.e_2.b(new PreferencesLoader());
    }

    @Override
    public final m_2<Boolean> observeConsent() {
        // Loader id 0 is fixed, so every subscriber shares one loader for this repository.
        return ((LoaderObservable) this.lazyPreferences.getValue()).observeLoader(0, true, ConsentLoaderFactory.INSTANCE);
    }
}

/*
 * Wraps the component's factory for an id in DoubleCheck, so the returned provider creates its
 * value once and then reuses it.
 */
package providers;

import galsara.GalsaRaComponent;

public final class ComponentProviders {

    private ComponentProviders() {
    }

    public static <T> dagger.internal.Provider<T> wrapSingle(GalsaRaComponent owner, int id) {
        return dagger.internal.DoubleCheck.provider(new GalsaRaComponent.GalsaRaFactory<T>(owner, id));
    }
}

/*
 * Wraps VelraFenComponent's switching provider for an id in DoubleCheck, which creates the value
 * once and then reuses it.
 */
package providers;

import velrafen.VelraFenComponent;

public final class ProviderFactory {

    private ProviderFactory() {
    }

    public static <T> dagger.internal.Provider<T> create(VelraFenComponent owner, int id) {
        return dagger.internal.DoubleCheck.provider(new VelraFenComponent.SwitchingProvider<T>(owner, id));
    }
}

package app.injection;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.provider.ProviderTables;

import provider.ModelRegistry;

/**
 * Dagger factory for the model registry from SingletonModule.
 */
public final class AutoUrisFactory implements dagger.internal.Provider {
    public final SingletonModule module;

    public AutoUrisFactory(SingletonModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return provideAutoUris(module);
    }

    /**
     * Asks the module for the registry and hands it to Preconditions.checkNotNullFromProvides before returning it, keeping the
     * module's result as the value.
     */
    public static ModelRegistry<ProviderTables.ProviderTable> provideAutoUris(SingletonModule instance) {
        ModelRegistry<ProviderTables.ProviderTable> autoUris = instance.provideAutoUris();
        dagger.internal.Preconditions.checkNotNullFromProvides(autoUris);
        return autoUris;
    }

}

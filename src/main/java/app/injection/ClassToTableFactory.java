package app.injection;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.provider.ProviderTables;

import provider.UriTableMap;

/**
 * Dagger factory for the URI table map from SingletonModule.
 */
public final class ClassToTableFactory implements dagger.internal.Provider {
    public final SingletonModule module;

    public ClassToTableFactory(SingletonModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return provideClassToTable(module);
    }

    /**
     * Asks the module for the map and hands it to Preconditions.checkNotNullFromProvides before returning it, keeping the
     * module's result as the value.
     */
    public static UriTableMap<ProviderTables.ProviderTable> provideClassToTable(SingletonModule instance) {
        UriTableMap<ProviderTables.ProviderTable> classToTable = instance.provideClassToTable();
        dagger.internal.Preconditions.checkNotNullFromProvides(classToTable);
        return classToTable;
    }

}

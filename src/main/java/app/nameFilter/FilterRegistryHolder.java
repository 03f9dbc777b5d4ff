/*
 * Holds one AdHocFiltersRegistry. A null registry fails the Kotlin non-null check before the field
 * is set.
 */
package app.nameFilter;

import kotlin.jvm.internal.Intrinsics;
import app.list.filters.AdHocFiltersRegistry;

public final class FilterRegistryHolder {

    public final AdHocFiltersRegistry registry;

    public FilterRegistryHolder(final AdHocFiltersRegistry adHocFiltersRegistry) {
        Intrinsics.checkNotNullParameter(adHocFiltersRegistry, "adHocFiltersRegistry");
        this.registry = adHocFiltersRegistry;
    }
}

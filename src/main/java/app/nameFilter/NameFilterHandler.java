/*
 * Turns a name-filter string into the FILTER_BY_NAME entry of the shared ad hoc filter registry,
 * then publishes the registry's full filter list. A blank string removes that entry. Any other
 * string replaces it with a contains-filter on the configured attribute, using the trimmed text.
 */
package app.nameFilter;

import kotlin.collections.MapsKt;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Filter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.list.filters.AdHocFiltersRegistry;

import java.util.Map;
import java.util.List;

import kotlin.Pair;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class NameFilterHandler {

    public final Attribute attribute;
    public final AdHocFiltersRegistry filtersRegistry;

    public NameFilterHandler(Attribute attribute, AdHocFiltersRegistry adHocFiltersRegistry) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(adHocFiltersRegistry, "adHocFiltersRegistry");
        this.attribute = attribute;
        this.filtersRegistry = adHocFiltersRegistry;
    }

    public void apply(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Whitespace-only input such as "  " counts as blank, so it clears the filter rather than
        // searching for spaces.
        if (StringsKt.isBlank(value)) {
            AdHocFiltersRegistry.FilterId id = AdHocFiltersRegistry.FilterId.FILTER_BY_NAME;
            // Copies the map to a mutable one and back, replacing the registry's map instead of
            // editing it. If the key is absent, the contents stay the same but the list is still
            // published.
            Map remaining = MapsKt.toMutableMap(filtersRegistry.filters);
            remaining.remove(id);
            filtersRegistry.filters = MapsKt.toMap(remaining);
            List list = CollectionsKt.toList(filtersRegistry.filters.values());
            filtersRegistry.filtersSubject.onNext(list);
        } else {
            Filter filter = new Filter(
                    attribute,
                    new Contains(StringsKt.trim(value).toString())
            );
            // plus overwrites any earlier entry under the same key, so at most one name filter
            // exists. For example, " abc " becomes Contains("abc").
            filtersRegistry.filters = MapsKt.plus(
                    filtersRegistry.filters,
                    new Pair<>(AdHocFiltersRegistry.FilterId.FILTER_BY_NAME, filter));
            List list = CollectionsKt.toList(filtersRegistry.filters.values());
            filtersRegistry.filtersSubject.onNext(list);
        }
    }
}

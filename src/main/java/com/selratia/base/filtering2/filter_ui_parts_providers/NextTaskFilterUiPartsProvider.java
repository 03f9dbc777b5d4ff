/*
 * A provider that never builds parts: createParts throws IllegalStateException on every call, so
 * code that builds filter UI must handle this filter without calling it.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterUi;
import app.filter3.FilterValues;

import java.util.List;

public final class NextTaskFilterUiPartsProvider implements FilterUiPartsProvider {
    public static final NextTaskFilterUiPartsProvider INSTANCE = new NextTaskFilterUiPartsProvider();

    @Override // com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
    public final rx.Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        throw new IllegalStateException("NextTaskFilterUiPartsProvider is treated in a special way.");
    }
}

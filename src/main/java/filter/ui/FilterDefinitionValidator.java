/*
 * Accepts a list of filter definitions only when the identifiers collected from those definitions
 * form the default identifier set.
 */
package filter.ui;

import java.util.List;

import app.filter3.FilterDefinition;
import app.filter3.FilterIdentifiersKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterDefinitionValidator implements DefinitionsValidator {
    @Override
    public final boolean isSupported(List<FilterDefinition> filterDefinitions) {
        Intrinsics.checkNotNullParameter(filterDefinitions, "filterDefinitions");
        return FilterIdentifiersKt.isDefaultIdentifierSet(FilterIdentifiersKt.identifiersOf(filterDefinitions));
    }
}

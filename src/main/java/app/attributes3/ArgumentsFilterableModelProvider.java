/*
 * Supplies the filter repository's model by reading the serializable stored under
 * "arg_filterable_model" in the wrapped fragment's arguments bundle each time it is asked.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cards.FilterRepository;
import app.filters.FilterableModel;

public final class ArgumentsFilterableModelProvider implements FilterRepository {

    public final Fragment fragment;

    public ArgumentsFilterableModelProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FilterableModel getFilterableModel() {
        Bundle bundle = fragment.getArguments();
        Object serializable = bundle != null ? bundle.getSerializable("arg_filterable_model") : null;
        // A fragment with no arguments, or without that key, makes this check throw instead of
        // returning null, so the argument must be set before the first call.
        Intrinsics.checkNotNull(serializable);
        return (FilterableModel) serializable;
    }

}

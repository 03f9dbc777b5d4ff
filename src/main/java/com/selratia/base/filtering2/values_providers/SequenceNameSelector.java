/*
 * Returns SequenceData.getName() as the label text for a sequence row that matched a selected id.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SequenceNameSelector extends Lambda implements Function1 {

    public static final SequenceNameSelector INSTANCE = new SequenceNameSelector(1);

    public SequenceNameSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked, so passing any other row type throws ClassCastException.
        SequenceValuesProvider.SequenceData invoke = (SequenceValuesProvider.SequenceData) obj;
        return invoke.getName();
    }
}

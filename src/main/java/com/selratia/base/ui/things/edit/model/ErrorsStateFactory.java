/*
 * A one-argument function that wraps a map of errors in a DataSourceChange input for the fields
 * model.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

public final class ErrorsStateFactory extends Lambda implements Function1 {

    public static final ErrorsStateFactory INSTANCE = new ErrorsStateFactory(1);

    @Override
    public final Object invoke(Object o) {
        Map errors = (Map) o;
        // A null map throws here, so no change is ever produced without data.
        Intrinsics.checkNotNull(errors);
        return new FieldsModelInputs.FieldsChange.DataSourceChange<>(errors);
    }

    public ErrorsStateFactory(int arity) {
        super(arity);
    }
}

/*
 * Turns an IsNull parameter into a boolean SingleValue that is true when the field must have a
 * value.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.IsNull;

public final class NullStateVisitor extends FilterQueryVisitor {
    @Override
    public final FilterValues visitIsNull(IsNull parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // For example, shouldBeNull true gives SingleValue(false).
        return new FilterValues.SingleValue<>(!parameter.shouldBeNull);
    }

    public NullStateVisitor(int flags) {
        super(flags);
    }
}

/*
 * Converts a with/without selection into an IsNull Filter on the constructor's attribute. Unlike
 * the range factories, it accepts only WithWithoutValue input.
 */
package app.filters6;

import kotlin.jvm.internal.Intrinsics;
import app.content.sources.SwitchFunction;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Operation;

public final class IsNullFilterFactory implements FilterFactory {

    public final Attribute attribute;

    public IsNullFilterFactory(final Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        this.attribute = attribute;
    }

    @Override
    public final Operation toOperation(final FilterValues filterValues) {
        Intrinsics.checkNotNullParameter(filterValues, "selectedValues");

        // Any other variant throws IllegalStateException here, whereas the range factories throw
        // IllegalArgumentException.
        if (!(filterValues instanceof FilterValues.WithWithoutValue)) {
            throw new IllegalStateException(EngageValueFunction.appendToString("Invalid selectedValues: ", filterValues));
        }

        final DateFilterMode df = ((FilterValues.WithWithoutValue) filterValues).value;
        final boolean isNull;
        // WITH yields IsNull(false), which requires a value. WITHOUT yields IsNull(true).
        if (df == DateFilterMode.WITH) {
            isNull = false;
        } else if (df == DateFilterMode.WITHOUT) {
            isNull = true;
        } else {
            // Any other mode falls through and is rejected.
            throw new IllegalStateException(SwitchFunction.appendTo("Trying to get operation for not supported value: ", df));
        }

        return new Filter(attribute, new IsNull(isNull));
    }
}

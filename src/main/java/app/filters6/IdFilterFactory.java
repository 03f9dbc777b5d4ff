/*
 * Stateless factory, shared through INSTANCE, that matches a single id. It always filters on an
 * Attribute built from BatchNotifications.ATTRIBUTE, whatever the caller selected.
 */
package app.filters6;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.BatchNotifications;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.IntegerLiteral;

public final class IdFilterFactory implements FilterFactory {

    public final static IdFilterFactory INSTANCE = new IdFilterFactory();

    @Override
    public final Operation toOperation(FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        // Input that is not a SingleValue throws ClassCastException here, and so does a value that
        // is not a Number. A value of 7 gives Equals(7).
        return new Filter(new Attribute(BatchNotifications.ATTRIBUTE, null, 2, null), new Equals(new IntegerLiteral(((Number) ((FilterValues.SingleValue) selectedValues).value).longValue())));
    }
}

/*
 * Combines a Unit trigger with the latest successful lookup, keeping only its address info; the
 * Unit value itself is ignored.
 */
package app.locationpicker3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.locationpicker.AddressLookupState;

public final class ResultAddressSelector extends Lambda implements Function2 {
    public static final ResultAddressSelector INSTANCE = new ResultAddressSelector(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = (Unit) o;
        AddressLookupState.Success it = (AddressLookupState.Success) o1;
        // When there is no success yet, the result is null instead of an exception.
        return it != null ? it.info : null;
    }

    public ResultAddressSelector(int arity) {
        super(arity);
    }
}

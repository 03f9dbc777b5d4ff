/*
 * Maps an AddressLookupState.Failure to the AddressErrorType used for the error shown in the
 * picker; it holds no state, so the shared INSTANCE is used.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.locationpicker.AddressErrorType;
import app.locationpicker.AddressLookupState;

public final class FindAddressErrorMapper extends Lambda implements Function1 {
    public static final FindAddressErrorMapper INSTANCE = new FindAddressErrorMapper(1);

    @Override
    public final Object invoke(Object o) {
        AddressLookupState.Failure it = (AddressLookupState.Failure) o;
        // NotFound is the only failure mapped to INTERNET_CONNECTION_ERROR.
        if (Intrinsics.areEqual(it, AddressLookupState.Failure.NotFound.INSTANCE)) {
            return AddressErrorType.INTERNET_CONNECTION_ERROR;
        }
        // Denied, Timeout, Unknown, NoConnection and any UnexpectedCode all become
        // FIND_ADDRESS_FAILED; any other Failure subtype, or null, throws
        // NoWhenBranchMatchedException.
        if (!(Intrinsics.areEqual(it, AddressLookupState.Failure.Denied.INSTANCE) ? true
                : Intrinsics.areEqual(it, AddressLookupState.Failure.Timeout.INSTANCE) ? true
                : Intrinsics.areEqual(it, AddressLookupState.Failure.Unknown.INSTANCE) ? true
                : Intrinsics.areEqual(it, AddressLookupState.Failure.NoConnection.INSTANCE) ? true
                : it instanceof AddressLookupState.Failure.UnexpectedCode)) {
            throw new NoWhenBranchMatchedException();
        }
        return AddressErrorType.FIND_ADDRESS_FAILED;
    }

    public FindAddressErrorMapper(int arity) {
        super(arity);
    }
}

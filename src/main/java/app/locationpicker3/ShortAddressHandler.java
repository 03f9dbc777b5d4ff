/*
 * Puts the short address of a successful lookup into the search text of the presenter's view.
 */
package app.locationpicker3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.locationpicker.AddressLookupState;

public final class ShortAddressHandler extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public ShortAddressHandler(LocationPickerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o) {
        // A null success fails at the info read.
        AddressLookupState.Success success = (AddressLookupState.Success) o;
        LocationPickerPresenter locationPickerPresenter = this.presenter;
        String shortAddress = success.info.getShortAddress();
        // A missing short address becomes an empty string, so the search field is cleared rather
        // than handed null.
        String text = shortAddress == null ? "" : shortAddress;
        locationPickerPresenter.view.showSearchText(text);
        return Unit.INSTANCE;
    }
}

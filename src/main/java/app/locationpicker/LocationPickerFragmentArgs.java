/*
 * One-argument function used as a withArgs block. It fills the given bundle with the owning
 * fragment's intent, converted to fragment arguments, so a child fragment receives the same inputs
 * as the picker.
 */
package app.locationpicker;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.ui.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LocationPickerFragmentArgs extends Lambda implements Function1 {

    public final LocationPickerFragment fragment;

    public LocationPickerFragmentArgs(LocationPickerFragment locationPickerFragment) {
        super(1);
        this.fragment = locationPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
        bundle.putAll(BaseActivity.intentToFragmentArguments(fragment.intent));
        return Unit.INSTANCE;
    }
}

package app.locationpicker;

import android.os.Bundle;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import com.selratia.base.ui.BaseActivity;

import functions.Function1;

import unit.Unit;

/**
 * Fills the map list fragment's argument Bundle with the arguments taken from the host fragment's
 * intent.
 */
public final class LocationPickerFragmentArgs extends Lambda implements Function1 {

    public final LocationPickerFragment fragment;

    public LocationPickerFragmentArgs(LocationPickerFragment locationPickerFragment) {
        super(1);
        this.fragment = locationPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.f(bundle, "$this$withArgs");
        // putAll overwrites any keys the bundle already holds with the intent's values.
        bundle.putAll(BaseActivity.argumentsFromIntent(fragment.intent));
        return Unit.a;
    }
}

/*
 * Pairs the latest address info with a CameraEvent's viewport into the CoordinatesAddressPair that
 * LocationResultHandler unpacks; it holds no state, so the single INSTANCE serves every call.
 */
package app.locationpicker3;

import com.selratia.base.ui.map.location_picker.LocationPickerMvp.CoordinatesAddressInfo;

import app.geo.map.ViewPortInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.locationpicker.CameraEvent;

public final class CoordinatesResultCombiner extends Lambda implements Function2 {
    public static final CoordinatesResultCombiner INSTANCE = new CoordinatesResultCombiner(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        // A null info passes through, and LocationResultHandler falls back to the camera target
        // for it; a null camera event fails on the field read.
        CoordinatesAddressInfo info = (CoordinatesAddressInfo) o;
        ViewPortInfo viewPortInfo = ((CameraEvent) o1).viewPortInfo;
        return new LocationPickerPresenter.CoordinatesAddressPair(info, viewPortInfo);
    }

    public CoordinatesResultCombiner(int arity) {
        super(arity);
    }
}

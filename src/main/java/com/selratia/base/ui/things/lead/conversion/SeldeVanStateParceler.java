package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;

/**
 * This converts edit state to and from a Parcelable. fromParcelable expects a
 * ParcelableSeldeVanState and throws ClassCastException for any other type.
 */
public final class SeldeVanStateParceler implements ParcelableStateMapper<EditModelState<SeldeVanField, SeldeVanExtraState>> {
    @Override
    public final Parcelable toParcelable(EditModelState editModelState) {
        return new ParcelableSeldeVanState(editModelState);
    }

    @Override
    public final EditModelState fromParcelable(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        return ((ParcelableSeldeVanState) parcelable).getState();
    }
}

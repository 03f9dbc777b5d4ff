/*
 * Converts deal edit form state to and from a Parcelable by wrapping it in ParcelableDealState, so
 * the state can be written to a Parcel and restored.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;

import velrafen.VelraFenExtraState;
import velrafen.VelraFenField;

public final class DealStateParcelConverter implements ParcelableStateMapper<EditModelState<VelraFenField, VelraFenExtraState>> {
    @Override // com.selratia.base.ui.things.edit.model.ParcelableStateMapper
    public final Parcelable toParcelable(EditModelState<VelraFenField, VelraFenExtraState> state) {
        return new ParcelableDealState(state);
    }

    @Override // com.selratia.base.ui.things.edit.model.ParcelableStateMapper
    public final EditModelState<VelraFenField, VelraFenExtraState> fromParcelable(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        // Only a ParcelableDealState is accepted; any other Parcelable throws ClassCastException,
        // so the input must come from toParcelable.
        return ((ParcelableDealState) parcelable).getState();
    }
}

/*
 * Rebuilds a Loading state from a parcel by reading the one filter string that
 * Loading.writeToParcel writes. A missing string throws IllegalArgumentException rather than
 * yielding a null filter.
 */
package com.selratia.base.ui.visits.outcomePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingCreator implements Parcelable.Creator<TalvaVioPickerModel.ModelState.Loading> {
    @Override
    public final TalvaVioPickerModel.ModelState.Loading createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "source");
        String readString = parcel.readString();
        if (readString == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return new TalvaVioPickerModel.ModelState.Loading(readString);
    }

    @Override
    public final TalvaVioPickerModel.ModelState.Loading[] newArray(int i10) {
        return new TalvaVioPickerModel.ModelState.Loading[i10];
    }
}

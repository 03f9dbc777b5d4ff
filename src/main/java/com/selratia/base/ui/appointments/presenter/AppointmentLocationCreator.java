/*
 * Rebuilds AppointmentLocation objects from a Parcel for the class's CREATOR field, and makes
 * arrays of them.
 */
package com.selratia.base.ui.appointments.presenter;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppointmentLocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        // Hands the parcel to AppointmentLocation's Parcel constructor, which reads the fields in
        // their written order.
        return new AppointmentLocation(source);
    }

    @Override
    public final AppointmentLocation[] newArray(final int size) {
        return new AppointmentLocation[size];
    }
}

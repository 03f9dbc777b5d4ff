/*
 * Keeps an appointment's initial and current ComplexAppointment, along with a flag for whether the
 * attendees data error has been shown, so that all three survive being passed through a Parcel.
 * The initial state lets it be compared with the edited current state. writeToParcel writes the
 * two appointments and then the flag, and the Parcel constructor reads them back in that same
 * order. CREATOR connects the parcel back to that constructor.
 */
package com.selratia.base.ui.appointments.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.appointments.model.ComplexAppointment;

public class AppointmentState implements Parcelable {

    private ComplexAppointment mInitialState;
    private ComplexAppointment mCurrentState;
    private boolean mIsAttendeesDataErrorShown;

    public static final Creator<AppointmentState> CREATOR = new Creator<AppointmentState>() {
        @Override
        public AppointmentState createFromParcel(Parcel in) {
            return new AppointmentState(in);
        }

        @Override
        public AppointmentState[] newArray(int size) {
            return new AppointmentState[size];
        }
    };

    /**
     * Starts with the attendees data error flag set to false.
     */
    public AppointmentState(ComplexAppointment initialState, ComplexAppointment currentState) {
        this(initialState, currentState, false);
    }

    public AppointmentState(ComplexAppointment initialState, ComplexAppointment currentState, boolean isAttendeesDataErrorShown) {
        mInitialState = initialState;
        mCurrentState = currentState;
        mIsAttendeesDataErrorShown = isAttendeesDataErrorShown;
    }

    public AppointmentState(Parcel in) {
        // Uses ComplexAppointment's class loader so the nested parcelable can be found; the read
        // order must match writeToParcel.
        mInitialState = in.readParcelable(ComplexAppointment.class.getClassLoader());
        mCurrentState = in.readParcelable(ComplexAppointment.class.getClassLoader());
        // Any nonzero byte counts as true, which matches the 1/0 byte written in writeToParcel.
        mIsAttendeesDataErrorShown = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mInitialState, flags);
        dest.writeParcelable(mCurrentState, flags);
        // Parcel has no boolean write here, so the flag travels as one byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (mIsAttendeesDataErrorShown ? 0x01 : 0x00));
    }

    public boolean isAttendeesDataErrorShown() {
        return mIsAttendeesDataErrorShown;
    }

    public ComplexAppointment getCurrentState() {
        return mCurrentState;
    }

    public ComplexAppointment getInitialState() {
        return mInitialState;
    }
}

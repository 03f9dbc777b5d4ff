/*
 * Holds one appointment location as a required primary text, an optional secondary text, an
 * optional place id and a display string built once from the two texts. The instance can be passed
 * through a Parcel: writeToParcel and the Parcel constructor must handle the four strings in the
 * same order, and AppointmentLocationCreator calls that constructor when a parcel is read back.
 * Equality and hashing cover all four fields, so two locations with the same texts but different
 * place ids are not equal.
 */
package com.selratia.base.ui.appointments.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Joiner;

public class AppointmentLocation implements Parcelable {

    @NonNull
    private final String mPrimaryText;
    /**
     * Null when the location has only one line of text; it is then left out of the formatted text.
     */
    @Nullable
    private final String mSecondaryText;
    /**
     * Derived from the two texts at construction and stored, so a parcel carries it as written
     * rather than rebuilding it.
     */
    @NonNull
    private final String mFormattedText;
    @Nullable
    private final String mPLaceId;

    public static final Parcelable.Creator<AppointmentLocation> CREATOR = new AppointmentLocationCreator();

    public AppointmentLocation(@NonNull String primaryText, @Nullable String secondaryText, String placeId) {
        mPrimaryText = primaryText;
        mSecondaryText = secondaryText;
        // Computed here so getFormattedText never has to join the texts again.
        mFormattedText = formatAddress(primaryText, secondaryText);
        mPLaceId = placeId;
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; changing one order without
     * the other mixes up the fields.
     */
    public AppointmentLocation(Parcel parcel) {
        mPrimaryText = parcel.readString();
        mSecondaryText = parcel.readString();
        mFormattedText = parcel.readString();
        mPLaceId = parcel.readString();
    }

    /**
     * Joins with a comma and a space and skips null parts, so ("Main St", "Springfield") gives
     * "Main St, Springfield" and ("Main St", null) gives just "Main St".
     */
    private String formatAddress(String primaryText, String secondaryText) {
        Joiner joiner = Joiner.on(", ");
        return joiner.skipNulls().join(primaryText, secondaryText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPrimaryText);
        dest.writeString(mSecondaryText);
        dest.writeString(mFormattedText);
        dest.writeString(mPLaceId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppointmentLocation that = (AppointmentLocation) o;

        if (!mPrimaryText.equals(that.mPrimaryText)) return false;
        if (mSecondaryText != null ? !mSecondaryText.equals(that.mSecondaryText) : that.mSecondaryText != null)
            return false;
        if (mFormattedText != null ? !mFormattedText.equals(that.mFormattedText) : that.mFormattedText != null)
            return false;
        return mPLaceId != null ? mPLaceId.equals(that.mPLaceId) : that.mPLaceId == null;
    }

    public String getFormattedText() {
        return mFormattedText;
    }

    public String getPLaceId() {
        return mPLaceId;
    }

    @Override
    public int hashCode() {
        // Starts from the primary text, then folds in each other field with the usual multiplier
        // of 31, using 0 for a null field; it covers the same fields as equals.
        int result = mPrimaryText.hashCode();
        result = 31 * result + (mSecondaryText != null ? mSecondaryText.hashCode() : 0);
        result = 31 * result + (mFormattedText != null ? mFormattedText.hashCode() : 0);
        result = 31 * result + (mPLaceId != null ? mPLaceId.hashCode() : 0);
        return result;
    }
}

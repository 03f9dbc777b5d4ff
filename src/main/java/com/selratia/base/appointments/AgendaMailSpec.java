/*
 * Carries the settings for one appointment email and starts AgendaMailBuilderService with itself
 * as the "mail_spec" extra. Being Parcelable lets it travel inside that intent. The private parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.selratia.base.appointments;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class AgendaMailSpec implements Parcelable {
    public static final Parcelable.Creator<AgendaMailSpec> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new AgendaMailSpec(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new AgendaMailSpec[i];
        }
    };
    /**
     * The boxed fields may be null. The builder service unboxes the appointment id, subject id and
     * body id, so those must be set before launchBuilder.
     */
    public Long mAppointmentId;
    public String[] mBodyExtraArgs;
    public Integer mBodyResId;
    /**
     * When set, this is passed on as the "cursor_line" intent extra.
     */
    public Integer mMoveCursorToLine;
    public boolean mStartComposer;
    public Integer mSubjectResId;
    public Integer mToastMessageResId;

    @Override
    public int describeContents() {
        return 0;
    }

    public AgendaMailSpec() {
    }

    private AgendaMailSpec(Parcel parcel) {
        boolean startComposer = true;
        // Any non-zero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        if (parcel.readByte() == 0) {
            startComposer = false;
        }
        this.mStartComposer = startComposer;
        // readValue restores the nulls written by writeValue, so unset optional fields survive the
        // round trip.
        this.mToastMessageResId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.mAppointmentId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.mSubjectResId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.mBodyResId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.mBodyExtraArgs = (String[]) parcel.readValue(String[].class.getClassLoader());
        this.mMoveCursorToLine = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    public boolean isStartComposer() {
        return this.mStartComposer;
    }

    public Integer getToastMessageResId() {
        return this.mToastMessageResId;
    }

    public Long getAppointmentId() {
        return this.mAppointmentId;
    }

    public Integer getSubjectResId() {
        return this.mSubjectResId;
    }

    public Integer getBodyResId() {
        return this.mBodyResId;
    }

    public String[] getBodyExtraArgs() {
        return this.mBodyExtraArgs;
    }

    public Integer getMoveCursorToLine() {
        return this.mMoveCursorToLine;
    }

    public void launchBuilder(Context context) {
        Intent intent = new Intent(context, AgendaMailBuilderService.class);
        intent.putExtra("mail_spec", this);
        context.startService(intent);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the private constructor, so a new field must be appended
        // at the same position in both.
        parcel.writeByte((byte) (this.mStartComposer ? 1 : 0));
        parcel.writeValue(this.mToastMessageResId);
        parcel.writeValue(this.mAppointmentId);
        parcel.writeValue(this.mSubjectResId);
        parcel.writeValue(this.mBodyResId);
        parcel.writeValue(this.mBodyExtraArgs);
        parcel.writeValue(this.mMoveCursorToLine);
    }
}

/*
 * Identifies each onboarding slide by a constant with its own string key. A slide is parceled as
 * its ordinal, so a Parcel holds only an int, and CREATOR maps that int back through values().
 */
package com.selratia.base.ui.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SlideIdentifier implements BaseParcelable {
    INVITED_WELCOME("invited_welcome"),
    INVITED_VOICE("invited_voice"),
    INVITED_GEOLOCATION("invited_geolocation"),
    INVITED_EMAIL("invited_email"),
    INVITED_CALL_LOGS("invited_call_logs"),
    INVITED_MORE("invited_much_more"),
    INVITED_GOOGLE_MAPS("invited_google_maps"),
    REMIND_GOOGLE_MAPS("remind_google_maps");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Reading depends on declaration order: reordering or inserting constants changes which slide
     * a parceled int restores, and an int outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public static final Parcelable.Creator<SlideIdentifier> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            SlideIdentifier[] values = SlideIdentifier.values();
            int readInt = source.readInt();
            return values[readInt];
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new SlideIdentifier[i];
        }
    };
    /**
     * Keys need not match constant names; INVITED_MORE uses "invited_much_more".
     */
    private final String key;

    SlideIdentifier(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(ordinal());
    }

    public static final class Companion {
    }
}

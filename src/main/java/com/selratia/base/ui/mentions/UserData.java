/*
 * An immutable user record holding a name, an email and a current-user flag, with MicroOrm column
 * annotations and Parcelable support. writeToParcel and CREATOR must agree on field order. equals,
 * hashCode and toString all cover the three fields.
 */
package com.selratia.base.ui.mentions;

import android.os.Parcel;
import android.os.Parcelable;

import org.chalup.microorm.annotations.Column;

import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import text.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class UserData implements BaseParcelable {
    public static final UserDataCompanion Companion;
    public static final Parcelable.Creator<UserData> CREATOR;
    @Column("email")
    private final String email;
    @Column("is_current_user")
    private final boolean isCurrentUser;
    @Column("name")
    private final String name;

    static {
        Companion = new UserDataCompanion();
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                // Fields are read in the order writeToParcel writes them: name, email, then the
                // flag. A null string in either slot fails checkNotNull and throws.
                String readString = parcel.readString();
                Intrinsics.checkNotNull(readString);
                String readString2 = parcel.readString();
                Intrinsics.checkNotNull(readString2);
                // The flag is read with ParcelExtensionsKt.readBoolean, to match the single byte
                // written by writeToParcel.
                return new UserData(readString, readString2, ParcelExtensionsKt.readBoolean(parcel));
            }

            @Override
            public final Object[] newArray(int size) {
                // Array sized for Parcelable array creation, with every slot left null.
                return new UserData[size];
            }
        };
    }

    public UserData(String name, String email, boolean isCurrentUser) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        this.name = name;
        this.email = email;
        this.isCurrentUser = isCurrentUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        UserData other;
        if (this == obj) {
            return true;
        }
        if (obj instanceof UserData) {
            String str3 = this.name;
            other = (UserData) obj;
            // Equal only when the names, the emails and the flags all match.
            return Intrinsics.areEqual(str3, other.name) && Intrinsics.areEqual(this.email, other.email) && this.isCurrentUser == other.isCurrentUser;
        }
        return false;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Combines the name hash, the email through Builders.hashObject, and the flag, so objects
        // that are equal under equals get the same hash.
        return Boolean.hashCode(this.isCurrentUser) + Builders.hashObject(this.email, this.name.hashCode() * 31, 31);
    }

    public final boolean isCurrentUser() {
        return this.isCurrentUser;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendBooleanAndChar(new StringBuilder("UserData(name=").append(this.name).append(", email=").append(this.email)
                .append(", isCurrentUser="), this.isCurrentUser, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeString(this.email);
        // The flag is stored as a byte: 1 for true, 0 for false.
        parcel.writeByte(this.isCurrentUser ? (byte) 1 : (byte) 0);
    }

    /**
     * Empty type backing the static Companion instance.
     */
    public static final class UserDataCompanion {
    }
}

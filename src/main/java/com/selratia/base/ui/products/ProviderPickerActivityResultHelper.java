/*
 * Reports a provider choice back to whichever activity started the picker. When onProviderSelected
 * fires, it packs the provider's server id and name into a parcelable ProviderInfo under
 * "extra_provider", sets RESULT_OK and finishes the activity. The caller reads that extra from the
 * returned Intent, where ProviderInfo compares by both id and name.
 */
package com.selratia.base.ui.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.api.model.NamedResource;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.Objects;

public final class ProviderPickerActivityResultHelper implements ProviderListener {

    public final FragmentActivity activity;

    public ProviderPickerActivityResultHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Id and name of a chosen provider. It is written to a parcel as a long followed by a string
     * and read back in the same order.
     */
    public static final class ProviderInfo implements BaseParcelable {
        public static final ProviderInfoCompanion Companion = new ProviderInfoCompanion();
        private final long id;
        private final String name;
        public static final Parcelable.Creator<ProviderInfo> CREATOR = new Parcelable.Creator<>() {
            public ProviderInfo createFromParcel(Parcel source) {
                return new ProviderInfo(source);
            }

            public ProviderInfo[] newArray(int size) {
                return new ProviderInfo[size];
            }
        };

        public ProviderInfo(long id, String name) {
            this.id = id;
            this.name = name;
        }

        private ProviderInfo(Parcel parcel) {
            // A null name read from the parcel makes requireNonNull throw, so every unparcelled
            // instance has a name.
            this(parcel.readLong(), Objects.requireNonNull(parcel.readString()));
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProviderInfo)) {
                return false;
            }
            ProviderInfo providerInfo = (ProviderInfo) obj;
            if (this.id != providerInfo.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, providerInfo.name)) {
                return false;
            }
            return true;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public int hashCode() {
            // The name is dereferenced, so hashing needs a non-null name.
            return this.name.hashCode() + (Long.hashCode(this.id) * 31);
        }

        public String toString() {
            return Builders.appendClosing(new StringBuilder("ProviderInfo(id=").append(this.id).append(", name="), this.name, ')');
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.name);
        }

        public static final class ProviderInfoCompanion {
        }
    }

    @Override
    public void onProviderSelected(final NamedResource provider) {
        // serverId is unboxed with longValue, so a provider without a server id throws here before
        // any result is set.
        final Intent putExtra = new Intent().putExtra("extra_provider", new ProviderInfo(provider.serverId.longValue(), provider.getName()));
        // The result is set before finish, so it is the one the calling activity receives.
        activity.setResult(Activity.RESULT_OK, putExtra);
        activity.finish();
    }
}

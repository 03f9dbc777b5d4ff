/*
 * Supplies the set of user ids the ownership filter may show, taken from the potential owners that
 * an AppointmentPotentialOwnersSpec describes. It is Parcelable so it can travel inside filter
 * arguments. Only the spec is written, and the creator rebuilds the provider from that spec alone.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.BaseApplication;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByOwnership;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersSpec;
import com.selratia.base.ui.appointments.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class OwnershipFilterVisibleUsersProvider implements ActionBarFilterByOwnership.FilterVisibleUsersProvider {
    public static final Parcelable.Creator<OwnershipFilterVisibleUsersProvider> CREATOR = new ParcelCreator();
    private final AppointmentPotentialOwnersSpec spec;

    public OwnershipFilterVisibleUsersProvider(AppointmentPotentialOwnersSpec appointmentPotentialOwnersSpec) {
        Intrinsics.checkNotNullParameter(appointmentPotentialOwnersSpec, "spec");
        this.spec = appointmentPotentialOwnersSpec;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Set<Long> getVisibleUserIds(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        // The owners are loaded through the application-wide component on the calling thread, and
        // the returned result is used directly. The resolver is checked for null but not otherwise
        // used.
        Iterable owners = (Iterable) BaseApplication.instance.appComponent.appointmentsListLoaderFactory().loadOwners(this.spec).userInfo;
        // Presizes the list to the owner count when the iterable is a collection, and to 10
        // otherwise.
        ArrayList ownerIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(owners, 10));
        for (UserInfo userInfo : (Iterable<UserInfo>) owners) {
            ownerIds.add(Long.valueOf(userInfo.getId()));
        }
        // Converting to a set drops duplicate ids, so an owner listed twice appears once.
        return CollectionsKt.toSet(ownerIds);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The parcel holds only the spec's own fields. Reading must therefore go through the
        // spec's creator at the same position, as createFromParcel does.
        this.spec.writeToParcel(parcel, flags);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new OwnershipFilterVisibleUsersProvider(AppointmentPotentialOwnersSpec.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new OwnershipFilterVisibleUsersProvider[size];
        }
    }
}

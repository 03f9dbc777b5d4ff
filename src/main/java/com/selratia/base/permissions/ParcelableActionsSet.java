/*
 * A set of PermissionAction values that answers hasAction and can travel in a Parcel. The parcel
 * form is the action count followed by each action's ordinal, and readActions rebuilds the set by
 * indexing PermissionAction.values(). Written and read data therefore agree only while the enum's
 * constant order is the same on both sides. Equality and hash come from the set contents, so
 * instances compare by value. EMPTY and ALL_ACTIONS are shared, ready-made instances.
 */
package com.selratia.base.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import app.agenda.Builders;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

public final class ParcelableActionsSet implements PermissionCheck, BaseParcelable {

    private final Set<PermissionAction> actions;

    public ParcelableActionsSet(Set<? extends PermissionAction> actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // The given set is kept as it is, not copied.
        this.actions = (Set<PermissionAction>) actions;
    }

    public ParcelableActionsSet(Parcel parcelIn) {
        this(readActions(parcelIn));
    }

    public static final Parcelable.Creator<ParcelableActionsSet> CREATOR = new Parcelable.Creator<ParcelableActionsSet>() {
        @Override
        public ParcelableActionsSet createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new ParcelableActionsSet(source);
        }

        @Override
        public ParcelableActionsSet[] newArray(int size) {
            return new ParcelableActionsSet[size];
        }
    };

    public static final ParcelableActionsSet EMPTY = new ParcelableActionsSet(EmptySet.INSTANCE);

    public static final ParcelableActionsSet ALL_ACTIONS = new ParcelableActionsSet(EnumSet.allOf(PermissionAction.class));

    public static final ParcelableActionsSet.Companion Companion = new ParcelableActionsSet.Companion();

    private static Set<PermissionAction> readActions(Parcel parcelIn) {
        Intrinsics.checkNotNullParameter(parcelIn, "parcelIn");
        Companion.getClass();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException, and a count of 0
        // yields an empty set.
        int readInt = parcelIn.readInt();
        ArrayList actionList = new ArrayList(readInt);
        int index = 0;
        while (index < readInt) {
            actionList.add(PermissionAction.values()[parcelIn.readInt()]);
            index++;
        }
        // Converting to a set drops repeated ordinals; for example, ordinals 2, 2, 0 read back as
        // two actions.
        return CollectionsKt.toSet(actionList);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParcelableActionsSet)) {
            return false;
        }
        ParcelableActionsSet parcelableActionsSet = (ParcelableActionsSet) obj;
        // Two instances holding the same actions are equal even when their set classes differ,
        // because Set equality compares elements.
        if (!Intrinsics.areEqual(this.actions, parcelableActionsSet.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasAction(PermissionAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return this.actions.contains(action);
    }

    public final int hashCode() {
        return this.actions.hashCode();
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ParcelableActionsSet(actions=");
        return Builders.appendClosing(sb2, this.actions, ')');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Count first, then one ordinal per element, which is the exact layout readActions
        // expects.
        dest.writeInt(this.actions.size());
        Iterator it = this.actions.iterator();
        while (it.hasNext()) {
            dest.writeInt(((PermissionAction) it.next()).ordinal());
        }
    }

    public static final class Companion {
    }
}

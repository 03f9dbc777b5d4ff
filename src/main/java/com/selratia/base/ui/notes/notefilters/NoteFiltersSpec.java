/*
 * Parcelable value that holds a notes filter choice, an important-only flag and a set of selected
 * tag ids, and is carried in intent extras. Equality, hashing and toString all use both fields,
 * and isEmpty compares against EMPTY, so it is false whenever any tag is selected or the flag is
 * on. The parcel form is the flag as one byte, then a count, then that many longs. The parcel
 * constructor reads them back in that order and rebuilds a set.
 */
package com.selratia.base.ui.notes.notefilters;

import kotlin.collections.CollectionsKt;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.EmptySet;

import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderHelper;

public final class NoteFiltersSpec implements BaseParcelable {
    private final boolean importantOnly;
    private final Set<Long> selectedTagIds;
    public static final Companion Companion = new Companion();
    /**
     * Because Set equality ignores the implementation class, any spec with the flag off and an
     * empty id set equals this.
     */
    public static final NoteFiltersSpec EMPTY = new NoteFiltersSpec(false, EmptySet.INSTANCE);
    public static final Parcelable.Creator<NoteFiltersSpec> CREATOR = new Parcelable.Creator<NoteFiltersSpec>() {
        @Override
        public NoteFiltersSpec createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new NoteFiltersSpec(source);
        }

        @Override
        public NoteFiltersSpec[] newArray(int size) {
            return new NoteFiltersSpec[size];
        }
    };

    public static final class Companion {
    }

    public NoteFiltersSpec(boolean importantOnly, Set<Long> selectedTagIds) {
        Intrinsics.checkNotNullParameter(selectedTagIds, "selectedTagIds");
        this.importantOnly = importantOnly;
        this.selectedTagIds = selectedTagIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoteFiltersSpec)) {
            return false;
        }
        NoteFiltersSpec noteFiltersSpec = (NoteFiltersSpec) other;
        return this.importantOnly == noteFiltersSpec.importantOnly && Intrinsics.areEqual(this.selectedTagIds, noteFiltersSpec.selectedTagIds);
    }

    public final boolean getImportantOnly() {
        return this.importantOnly;
    }

    public final Set<Long> getSelectedTagIds() {
        return this.selectedTagIds;
    }

    @Override
    public int hashCode() {
        // Agrees with equals; for example, importantOnly true contributes 1231 * 31 = 38161, to
        // which the set's hash is added.
        return this.selectedTagIds.hashCode() + (Boolean.hashCode(this.importantOnly) * 31);
    }

    public final boolean isEmpty() {
        return equals(EMPTY);
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("NoteFiltersSpec(importantOnly=");
        sb2.append(this.importantOnly);
        sb2.append(", selectedTagIds=");
        return StringBuilderHelper.appendSetAndChar(sb2, this.selectedTagIds, ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeByte(this.importantOnly ? (byte) 1 : (byte) 0);
        // For example, flag true with ids {4, 9} writes byte 1, int 2, then longs 4 and 9 in the
        // set's iteration order.
        List list = CollectionsKt.toList(this.selectedTagIds);
        dest.writeInt(list.size());
        for (Number number : (List<Number>) list) {
            dest.writeLong(number.longValue());
        }
    }

    public NoteFiltersSpec(Parcel parcelIn) {
        // Java evaluates arguments left to right, so the flag is read before the ids, as the
        // parcel layout needs.
        this(readImportantOnly(parcelIn), readSelectedTagIds(parcelIn));
    }

    // Reads the flag first so the parcel is consumed in the order writeToParcel wrote it.
    private static boolean readImportantOnly(Parcel parcelIn) {
        Intrinsics.checkNotNullParameter(parcelIn, "parcelIn");
        return ParcelExtensionsKt.readBoolean(parcelIn);
    }

    private static Set<Long> readSelectedTagIds(Parcel parcelIn) {
        // A count of zero yields an empty set, and duplicate ids in the parcel collapse when the
        // list becomes a set.
        int count = parcelIn.readInt();
        ArrayList arrayList = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            arrayList.add(Long.valueOf(parcelIn.readLong()));
        }
        return CollectionsKt.toSet(arrayList);
    }
}

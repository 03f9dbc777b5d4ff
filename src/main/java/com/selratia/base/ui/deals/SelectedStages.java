/*
 * Carries a set of stage ids across a Parcel by writing them as a long array and reading them back
 * into a set. The array follows the set's iteration order, and it holds no duplicates because it
 * comes from a set.
 */
package com.selratia.base.ui.deals;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import java.util.Objects;
import java.util.Set;

public final class SelectedStages implements BaseParcelable {
    private final Set<Long> stagesIds;
    public static final SelectedStages.Companion Companion = new SelectedStages.Companion();
    public static final Parcelable.Creator<SelectedStages> CREATOR = (Parcelable.Creator) (new Parcelable.Creator() {
        @Override
        public SelectedStages createFromParcel(Parcel source) {
            long[] stageIds = source.createLongArray();
            // A parcel holding a null array fails here with a NullPointerException instead of
            // giving an empty selection.
            Objects.requireNonNull(stageIds);
            Set<Long> ids = ArraysKt.toSet(stageIds);
            return new SelectedStages(ids);
        }

        @Override
        public SelectedStages[] newArray(int size) {
            return new SelectedStages[size];
        }
    });

    public SelectedStages(Set<Long> stagesIds) {
        this.stagesIds = stagesIds;
    }

    public final Set<Long> getStagesIds() {
        return this.stagesIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each id is unboxed, so the set must not contain null.
        dest.writeLongArray(CollectionsKt.toLongArray(this.stagesIds));
    }

    public static final class Companion {
    }
}

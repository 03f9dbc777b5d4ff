/*
 * Supplies the working list identifier for a screen by reading it from its fragment's argument
 * bundle under the key "working_list_identifier".
 */
package app.filtering3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.deals.stages.WorkingListSource;

import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentWorkingListProvider implements WorkingListSource {
    public final Fragment fragment;

    public FragmentWorkingListProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WorkingListIdentifier getWorkingListIdentifier() {
        WorkingListIdentifier workingListIdentifier;
        // A missing bundle and a missing entry both end in a NullPointerException from
        // Intrinsics.checkNotNull, so the fragment must be created with this argument set.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("working_list_identifier");
            Intrinsics.checkNotNull(parcelable);
            workingListIdentifier = (WorkingListIdentifier) parcelable;
        } else {
            workingListIdentifier = null;
        }
        Intrinsics.checkNotNull(workingListIdentifier);
        return workingListIdentifier;
    }
}

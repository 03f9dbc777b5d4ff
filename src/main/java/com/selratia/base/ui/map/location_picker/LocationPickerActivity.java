/*
 * Runs the location picker as a single-pane activity that hosts LocationPickerFragment.
 * IntentFactory builds the start intent with the working list identifier and can add a picker
 * target. createFragment reads the identifier back, which must be present, and copies all intent
 * extras into the fragment's arguments. LocationPickerModule later reads the target from those
 * arguments.
 */
package com.selratia.base.ui.map.location_picker;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.lambdas.MultiStepLambda;
import app.locationpicker.LocationPickerFragment;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.CursorHelpers;

public final class LocationPickerActivity extends BaseSinglePaneActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public static final class IntentFactory {

        /**
         * The identifier must be non-null; it is stored under the same key that createFragment
         * reads back.
         */
        public static Intent createIntent(Context context, WorkingListIdentifier workingListIdentifier) {
            Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
            Intent intent = new Intent(context, LocationPickerActivity.class);
            intent.putExtra("working_list_identifier", workingListIdentifier);
            return intent;
        }

        /**
         * The target goes under the key that LocationPickerModule.provideLocationPickerTarget
         * reads, and that method throws when it is absent. Intents for this activity therefore
         * need this call as well as createIntent.
         */
        public static void putTarget(Intent intent, LocationPickerTarget locationPickerTarget) {
            Intrinsics.checkNotNullExpressionValue(intent.putExtra("location_picker_target", locationPickerTarget), "putExtra(...)");
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Swaps the default back animation for a fade in and fade out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final Fragment createFragment() {
        LocationPickerFragment locationPickerFragment = new LocationPickerFragment();
        Parcelable parcelableExtra = getIntent().getParcelableExtra("working_list_identifier");
        // Throws if the intent carries no identifier, for example when it was not built through
        // createIntent.
        Intrinsics.checkNotNull(parcelableExtra);
        WorkingListIdentifier workingListIdentifier = (WorkingListIdentifier) parcelableExtra;
        // requireArguments, two lines below, throws IllegalStateException if the fragment still
        // has no arguments bundle at that point.
        CursorHelpers.setArgument(locationPickerFragment, new MultiStepLambda(15, workingListIdentifier));
        // What its starters put on the intent (the target, the map settings, the initial camera) goes on to the fragment's arguments, where the picker's parts read it.
        locationPickerFragment.requireArguments().putAll(intentToFragmentArguments(getIntent()));
        return locationPickerFragment;
    }
}

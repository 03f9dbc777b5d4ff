/*
 * Hosts the add-field screen in a single-pane activity: it sets the title and creates the
 * fragment, handing it the working list identifier taken from the launching intent.
 */
package com.selratia.base.ui.working_add_attribute.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.internal.Intrinsics;

import app.lambdas.MultiStepLambda;

public final class WorkingAddAttributeActivity extends BaseSinglePaneActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(R.string.add_field));
    }

    @Override
    public final Fragment createFragment() {
        WorkingAddAttributeFragment workingAddAttributeFragment = new WorkingAddAttributeFragment();
        final Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The launching intent must carry a WorkingListIdentifier under working_list_identifier; a
        // missing extra fails the not-null check, and an extra of another type fails the cast,
        // both before any fragment is returned.
        Parcelable parcelableExtra = intent.getParcelableExtra("working_list_identifier");
        Intrinsics.checkNotNull(parcelableExtra);
        CursorHelpers.withArguments(workingAddAttributeFragment, new MultiStepLambda(15, (WorkingListIdentifier) parcelableExtra));
        return workingAddAttributeFragment;
    }
}

/*
 * Hosts a BookingDetailsFragment, gives it arguments built from the launching intent, and hides
 * the action bar title.
 */
package com.selratia.base.ui.bookings.details;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.bookings.details.view.BookingDetailsFragment;

public final class BookingDetailsActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.booking_details_activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the FragmentManager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new BookingDetailsFragment();
            Bundle arguments = new Bundle();
            // The fragment receives whatever intentToFragmentArguments derives from the intent
            // that started this activity.
            arguments.putAll(BaseActivity.intentToFragmentArguments(getIntent()));
            fragment.setArguments(arguments);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.content_frame, fragment, null);
            transaction.commit();
        }
        ActionBar supportActionBar = getSupportActionBar();
        // The layout or theme must supply a support action bar; without one this check fails and
        // onCreate throws.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
    }
}

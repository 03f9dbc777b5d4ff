/*
 * Hosts PickAppointmentOwnersFragment in an otherwise empty layout and passes the launching
 * intent's extras on as the fragment's arguments.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.agenda.Builders;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;

import agenda.PickAppointmentOwnersFragment;

public class PickAppointmentOwnersActivity extends BaseActivity {
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_layout_empty;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On recreation the fragment manager restores the fragment itself. Adding it only when
        // there is no saved state keeps a second copy out of the content frame.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = Builders.newTransaction(supportFragmentManager, supportFragmentManager);
            Fragment pickAppointmentOwnersFragment = new PickAppointmentOwnersFragment();
            pickAppointmentOwnersFragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
            transaction.add(R.id.content_frame, pickAppointmentOwnersFragment, null);
            transaction.commit();
        }
    }
}

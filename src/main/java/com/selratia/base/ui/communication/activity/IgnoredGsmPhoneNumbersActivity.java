/*
 * Single-pane screen listing ignored phone numbers: it titles itself on creation and returns a new
 * IgnoredNumbersFragment from each createFragment call.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.communication.IgnoredNumbersFragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class IgnoredGsmPhoneNumbersActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The title is set only after the base onCreate has run.
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_title_ignored_phone_numbers);
    }

    @Override
    public final Fragment createFragment() {
        return new IgnoredNumbersFragment();
    }
}

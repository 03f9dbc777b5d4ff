/*
 * Single-pane screen for matched but unmapped GSM numbers: it sets its title on creation and
 * returns a new MatchedUnmappedGsmPhoneNumbersFragment whenever createFragment is called.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.communication.MatchedUnmappedGsmPhoneNumbersFragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class MatchedUnmappedGsmPhoneNumbersActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The title is applied only after the base class setup has completed.
        super.onCreate(savedInstanceState);
        setTitle(R.string.matched_import);
    }

    @Override
    public final Fragment createFragment() {
        return new MatchedUnmappedGsmPhoneNumbersFragment();
    }
}

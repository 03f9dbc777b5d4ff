/*
 * Single-pane screen for known but unmapped GSM numbers: it sets its title on creation and returns
 * a new KnownUnmappedGsmPhoneNumbersFragment whenever createFragment is called.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.communication.KnownUnmappedGsmPhoneNumbersFragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class KnownUnmappedGsmPhoneNumbersActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, then the title is set.
        super.onCreate(savedInstanceState);
        setTitle(R.string.known_logs);
    }

    @Override
    public final Fragment createFragment() {
        return new KnownUnmappedGsmPhoneNumbersFragment();
    }
}

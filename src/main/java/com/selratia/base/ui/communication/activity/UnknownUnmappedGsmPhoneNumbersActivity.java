/*
 * Single-pane screen for unknown, unmapped GSM numbers: it titles itself on creation and returns a
 * new UnknownLogsFragment from each createFragment call.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.communication.UnknownLogsFragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class UnknownUnmappedGsmPhoneNumbersActivity extends BaseSinglePaneActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base setup runs first, and the title is applied afterwards.
        super.onCreate(savedInstanceState);
        setTitle(R.string.unknown_logs);
    }

    @Override
    public final Fragment createFragment() {
        return new UnknownLogsFragment();
    }
}

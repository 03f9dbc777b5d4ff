/*
 * Single-pane screen for conflict logs: it titles itself on creation and returns a new
 * ConflictLogsFragment from each createFragment call.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.communication.ConflictLogsFragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class ConflictGsmPhoneNumbersActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base setup runs first, and the title is set afterwards.
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_title_conflict_logs);
    }

    @Override
    public final Fragment createFragment() {
        return new ConflictLogsFragment();
    }
}

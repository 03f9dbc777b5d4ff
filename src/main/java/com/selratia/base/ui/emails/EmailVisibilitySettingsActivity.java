/*
 * Single-pane activity that shows an EmailVisibilitySettingsFragment and asks for the home-up
 * button in its toolbar.
 */
package com.selratia.base.ui.emails;

import androidx.fragment.app.Fragment;

public class EmailVisibilitySettingsActivity extends HiltInjectedSinglePaneActivity {
    @Override
    public final boolean showsHomeUp() {
        return true;
    }

    @Override
    public final Fragment createFragment() {
        return new EmailVisibilitySettingsFragment();
    }
}

/*
 * Settings activity that gives its base class the activity_settings layout.
 */
package com.selratia.base.ui.settings;

import com.selratia.base.R;

public final class SettingsActivity extends Hilt_SettingsActivity {
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_settings;
    }
}

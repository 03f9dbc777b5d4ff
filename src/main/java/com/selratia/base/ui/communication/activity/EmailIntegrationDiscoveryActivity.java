/*
 * Discovery screen for email integration whose only own behavior is returning a new
 * EmailIntegrationDiscoveryFragment from createFragment.
 */
package com.selratia.base.ui.communication.activity;

import androidx.fragment.app.Fragment;

public final class EmailIntegrationDiscoveryActivity extends Hilt_EmailIntegrationDiscoveryActivity {
    @Override
    public final Fragment createFragment() {
        return new EmailIntegrationDiscoveryFragment();
    }
}

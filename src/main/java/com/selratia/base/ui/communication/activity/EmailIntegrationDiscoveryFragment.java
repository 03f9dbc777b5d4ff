package com.selratia.base.ui.communication.activity;

import app.analytics.GatheringReporter;
import app.injection2.EmailIntegrationDiscoveryFragmentBase;

/**
 * Content of the email integration discovery screen; its call to action opens the email
 * credentials input (ViewClickListener kind 21).
 */
public final class EmailIntegrationDiscoveryFragment extends EmailIntegrationDiscoveryFragmentBase {
    public GatheringReporter eventTracker;
}

package com.selratia.base.ui.details.fragments;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import app.analytics.GatheringReporter;
import app.reactive.DataSourceProvider;
import com.selratia.base.CachedFetcher;
import com.selratia.base.engage.EngageChecks;
import com.selratia.base.ui.details.leads.LeadDetailsDependencies;
import com.selratia.base.ui.details.leads.LeadFormatter;
import com.selratia.base.ui.things.edit.model.ScreenTraceStarter;
import com.selratia.base.util.ConnectivityMonitor;

import leadactions.LeadActionsResolver;
import leadnav.LeadIntents;
import sharing.ShareIntents;

/**
 * One lead's details. Holds only what FragmentComponentImpl.injectLeadFragment sets; nothing in
 * the code says what it shows.
 */
public final class LeadFragment extends Fragment {
    public GatheringReporter eventTracker;
    public Analytics navigator;
    public LeadIntents leadIntents;
    public LeadDetailsDependencies leadPresenterFactory;
    /** The custom-fields loader, the details loader and a leads loader. */
    public CachedFetcher leadBundle;
    public LeadFormatter leadFormatter;
    public DataSourceProvider schedulers;
    public EngageChecks engageChecks;
    public LeadActionsResolver leadActionsResolver;
    public ShareIntents shareIntents;
    /** The context, the app settings helper and the phone formatter. */
    public CachedFetcher phoneBundle;
    public ScreenTraceStarter performanceHelper;
    public ConnectivityMonitor networkStatus;
}

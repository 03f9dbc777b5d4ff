/*
 * Builds the email integration discovery view: onCreateView inflates the layout without attaching
 * it and gives its one button a click listener of kind 21 that holds this fragment.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;

import app.analytics.GatheringReporter;
import app.injection2.EmailIntegrationDiscoveryFragmentBase;
import app.list.items.ViewClickListener;

/**
 * Content of the email integration discovery screen; its call to action opens the email
 * credentials input (ViewClickListener kind 21).
 */
public final class EmailIntegrationDiscoveryFragment extends EmailIntegrationDiscoveryFragmentBase {
    public GatheringReporter eventTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.fragment_email_integration_discovery, container, false);
        view.findViewById(R.id.email_integration_discovery_button).setOnClickListener(new ViewClickListener(21, this));
        return view;
    }
}

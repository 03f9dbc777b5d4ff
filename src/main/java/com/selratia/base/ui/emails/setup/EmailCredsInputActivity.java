/*
 * Hosts the email credentials form as the activity's main fragment. On first creation only, it
 * also adds a GoogleEmailSetupFragment by class-name tag, with no container view, and reports that
 * the email integration panel was entered. A null bundle marks first creation; on recreation the
 * fragment manager restores the added fragment, so adding it again would create a duplicate, and
 * the panel event would be reported twice.
 */
package com.selratia.base.ui.emails.setup;

import app.analytics.GatheringReporter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;

import app.emailsetup.EmailCredsInputFragment;
import app.emailsetup.GoogleEmailSetupFragment;
import app.emailsetup.InjectableSinglePaneActivity;

import app.analytics.events.AnalyticsEvent;

import app.agenda.Builders;

import javax.inject.Inject;

public class EmailCredsInputActivity extends InjectableSinglePaneActivity {

    @Inject public GatheringReporter analytics;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.add_email_account_label);
        if (bundle == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = Builders.beginTransaction(fragmentManager, fragmentManager);
            // Adds the setup fragment without a container view
            transaction.add(new GoogleEmailSetupFragment(), GoogleEmailSetupFragment.class.getName());
            transaction.commit();

            analytics.buildActivityUiReport(this, AnalyticsEvent.Name.EmailEnteredEmailIntegrationPanel);
        }
    }

	@Override
	public final Fragment createFragment()
	{
		 return new EmailCredsInputFragment();
	}
    
}

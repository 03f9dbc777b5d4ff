/*
 * Shows the confirmation screen after an email account is connected. The fragment disables its
 * button and loads the email profile. When the profile arrives, it sets up the button and
 * subtitle: if ContactsSyncPolicy says contacts should sync, the button offers a test email
 * through PrepareEmailDemoActivity, otherwise a plain compose screen. Without a profile the
 * activity closes. A first-sync analytics event is reported once, guarded by a flag that survives
 * state saves.
 */
package com.selratia.base.ui.emails.setup;

import app.analytics.GatheringReports;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import com.selratia.base.util.IntentFragment;

import email.EmailProfileLoader;

import app.emailsetup.ActivityLaunchClickListener;
import app.emailsetup.ContactsSyncPolicy;

import app.analytics.events.EmailFirstSyncStartedEvent;

import optional.Optional;

public class EmailConnectSuccessActivity extends BaseSinglePaneActivity {

    @Override
    public final Fragment createFragment() {
        return new ConnectSuccessFragment();
    }

    public static class ConnectSuccessFragment extends IntentFragment implements EmailProfileLoader.Callback {

        public TextView mSubtitleView;
        public Button mComposeTestEmailButton;
        /**
         * Stops EmailFirstSyncStartedEvent from being reported again when the profile is delivered
         * again or the fragment is recreated.
         */
        public boolean mUIEventPosted;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_email_connect_success, container, false);
            mComposeTestEmailButton = (Button) rootView.findViewById(R.id.compose_test_email);
            mSubtitleView = (TextView) rootView.findViewById(R.id.success_subtitle);
            // Stays disabled until onEmailProfileLoaded has decided what the button launches.
            mComposeTestEmailButton.setEnabled(false);
            new EmailProfileLoader(getActivity(), this).start(getLoaderManager(), 0);

            if (savedInstanceState != null) {
                // Restores the flag so a recreated fragment does not report the event a second
                // time.
                mUIEventPosted = savedInstanceState.getBoolean("key_ui_event_posted");
            }

            return rootView;
        }

        @Override
        public final void onEmailProfileLoaded(final Optional<EmailProfile> emailProfileOptional) {
            if (emailProfileOptional.isPresent()) {
                final EmailProfile emailProfile = emailProfileOptional.get();
                boolean shouldSyncContacts = ContactsSyncPolicy.shouldSyncContacts(requireContext(), emailProfile);
                if (shouldSyncContacts) {
                    // The contacts-sync case sends the user to the demo flow, which finds or
                    // creates the demo contact before composing.
                    final Intent activityIntent = new Intent(getActivity(), PrepareEmailDemoActivity.class);
                    mComposeTestEmailButton.setText(R.string.empty_email_compose_test_email);
                    mComposeTestEmailButton.setOnClickListener(new ActivityLaunchClickListener(this, activityIntent, true, 0));
                    mComposeTestEmailButton.setEnabled(true);
                    mSubtitleView.setText(R.string.email_successful_integration_subtitle_first);
                } else {
                    // A bare mailto: URI, naming no recipient.
                    final Intent activityIntent = ComposeEmailActivity.createIntent(getActivity(), "mailto:");
                    mComposeTestEmailButton.setText(R.string.empty_email_compose_email);
                    mComposeTestEmailButton.setOnClickListener(new ActivityLaunchClickListener(this, activityIntent, false, 0));
                    mComposeTestEmailButton.setEnabled(true);
                    mSubtitleView.setText(R.string.email_successful_integration_subtitle_non_first);
                }

                if (!mUIEventPosted) {
                    GatheringReports.showUi(new EmailFirstSyncStartedEvent(emailProfile.getServer().getEmailType()));
                    mUIEventPosted = true;
                }
            } else {
                // No email profile exists, so there is nothing to confirm and the screen closes.
                getActivity().finish();
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saved under the same key that onCreateView reads back.
            outState.putBoolean("key_ui_event_posted", mUIEventPosted);
        }
    }

}

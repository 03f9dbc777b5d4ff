/*
 * Handles the "no" button of the mail-integration info dialog. It clears the
 * base_mail_integration_info_page preference, which MailIntegrationInfoDialogFragment reads with a
 * default of true, so the prompt is skipped next time. It then starts the stored email intent.
 */
package app.contacts.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.email.EmailActivities;

public final class MailIntegrationClickListener implements DialogInterface.OnClickListener {
    public final MailIntegrationInfoDialogFragment fragment;
    public final Intent intent;

    public MailIntegrationClickListener(MailIntegrationInfoDialogFragment mailIntegrationInfoDialogFragment, Intent intent) {
        this.fragment = mailIntegrationInfoDialogFragment;
        this.intent = intent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MailIntegrationInfoDialogFragment target = this.fragment;
        // commit() writes synchronously, so the flag is stored before the email screen starts.
        PreferenceManager.getDefaultSharedPreferences(target.getActivity()).edit().putBoolean("base_mail_integration_info_page", false).commit();
        EmailActivities.startEmailIntent(target.getActivity(), intent);
    }
}

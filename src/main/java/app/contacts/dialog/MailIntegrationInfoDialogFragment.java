/*
 * Decides, when its dialog is created, whether to show a mail-integration prompt or go straight to
 * the email intent stored under key_intent. The prompt appears only when the
 * DISABLE_MOBILE_EMAIL_EXPERIENCE feature is off, the active user is not flagged, and the
 * base_mail_integration_info_page preference is still true. In every other case it starts the
 * email intent, dismisses itself and returns the base class's dialog. Choosing "no" goes through
 * MailIntegrationClickListener, which clears that preference.
 */
package app.contacts.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.ui.emails.DialogOptionClickListener;

import app.email.EmailActivities;
import app.features.BooleanMetadataStorer;
import fragments.FragmentInjector;

public class MailIntegrationInfoDialogFragment extends RequestCodeDialogFragment {
    public BooleanMetadataStorer mFeatureFlags;
    public FragmentInjector mailIntegration;

    public static MailIntegrationInfoDialogFragment newInstance(Intent intent) {
        MailIntegrationInfoDialogFragment dialogFragment = new MailIntegrationInfoDialogFragment();
        Bundle bundle = new Bundle();
        // Keeping the intent in the arguments lets it survive when the fragment is recreated.
        bundle.putParcelable("key_intent", intent);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Injection must run first, because mFeatureFlags and mailIntegration are read right
        // after.
        BaseApplication.instance.appComponent.injectHelper(this);
        Intent intent = (Intent)this.getArguments().getParcelable("key_intent");
        if(!this.mFeatureFlags.isEnabled2(BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE)) {
            // The only effect of this call is a NullPointerException when injection left
            // mailIntegration null.
            this.mailIntegration.getClass();
            if(!location.api.FragmentInjector.isActiveUserFlagged() && PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                    .getBoolean("base_mail_integration_info_page", true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                builder.setTitle(R.string.context_menu_no_mail_integration_title);
                builder.setMessage(R.string.integrate_base_mail_info_page_message);
                builder.setPositiveButton(R.string.context_menu_no_mail_integration_yes, new DialogOptionClickListener(8, this));
                builder.setNegativeButton(R.string.context_menu_no_mail_integration_no, new MailIntegrationClickListener(this, intent));
                return builder.create();
            }
        }
        // Fallback path: opens email directly; the fragment is dismissed while it is still
        // creating its dialog.
        EmailActivities.startEmailIntent(this.getActivity(), intent);
        this.dismiss();
        return super.onCreateDialog(bundle);
    }
}

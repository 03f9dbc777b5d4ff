/*
 * Adds the contact's email row and adjusts its subtitle to reflect whether mail integration is
 * enabled. The state stays unknown (Absent) until a MailIntegration.Listener callback arrives.
 * When it is unknown, addMailItem restarts a loader whose callbacks eventually call
 * onMailIntegrationEnabled or onMailIntegrationDisabled, and both then refresh the row.
 * updateMailItem needs mailInfoItem, so addMailItem must have added a row first.
 */
package com.selratia.base.ui.details.fragments;

import optional.Absent;
import optional.PresentOptional;
import optional.Optional;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;

import app.ui.tasks.InfoAdapter;
import mail.MailIntegration;
import app.features.BooleanMetadataStorer;

public abstract class MailIntegrationFragment extends ContactInfoBaseFragment implements MailIntegration.Listener {

    public MailIntegration mailIntegration;
    /**
     * Once a value is present it stays cached, so later addMailItem calls refresh the row directly
     * instead of reloading.
     */
    public Optional<Boolean> mailIntegrationState = (Optional<Boolean>) (Optional) Absent.INSTANCE;
    public InfoAdapter.EntityItem mailInfoItem;

    public abstract int getLoaderId();

    public abstract ContactListController getListController();

    @Override
    public final void onMailIntegrationEnabled() {
        // Refreshing the row here relies on mailInfoItem already being set.
        mailIntegrationState = new PresentOptional<>(Boolean.TRUE);
        updateMailItem();
    }

    @Override
    public final void onMailIntegrationDisabled() {
        mailIntegrationState = new PresentOptional<>(Boolean.FALSE);
        updateMailItem();
    }

    public final void addMailItem(String email) {
        // A null, empty or whitespace-only address adds no row.
        if (email != null && !TextUtils.isEmpty(email.trim())) {
            mailInfoItem = addContactInfoItem(getListController(), email, R.string.contact_info_header_email, R.drawable.ic_material_email, true);
            // Integration is checked only when the feature flag is off and the preference, which
            // defaults to true, is set.
            if (!BaseApplication.instance.appComponent.booleanMetadataStorer().isEnabled2(BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE)) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("base_mail_integration_info_page", true)) {
                    mailIntegration = new MailIntegration(this, getActivity());
                    if (mailIntegrationState.isPresent()) {
                        updateMailItem();
                    } else {
                        final MailIntegration integration = mailIntegration;
                        // restartLoader replaces any loader already running under this id.
                        getLoaderManager().restartLoader(getLoaderId(), null, integration.new MailStateCallbacks());
                    }
                }
            }
        }
    }

    public final void updateMailItem() {
        // With Absent or TRUE, showIntegrationMsg is false: the subtitle is empty and the caption
        // is shown. Only a present FALSE shows the integration message and hides the caption.
        final boolean showIntegrationMsg = mailIntegrationState.isPresent() && !mailIntegrationState.get();
        mailInfoItem.subtitle = showIntegrationMsg ? getContext()
                .getString(R.string.integrate_base_mail_info_page_message) : "";
        mailInfoItem.captionVisible = !showIntegrationMsg;
        getListController().adapter.notifyDataSetChanged();
    }
}

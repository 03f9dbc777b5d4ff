/*
 * Handles a Gmail address that has to use OAuth by passing the entered address on to the Google
 * integration launcher.
 */
package app.integration.dialog;

import android.accounts.Account;

import androidx.fragment.app.FragmentActivity;

import app.dispatch2.SetupErrorCode;

import com.selratia.base.ui.appointments.view.GoogleIntegrationSetupFragment;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.EnumSet;

public final class GoogleAccountErrorHandler extends IntegrationErrorHandler {

    public final FragmentActivity activity;
    public final String emailAddress;

    public GoogleAccountErrorHandler(final FragmentActivity activity, final String emailAddress) {
        this.activity = activity;
        this.emailAddress = emailAddress;
    }

    @Override
    public final EnumSet errorTypes() {
        return EnumSet.of(SetupErrorCode.GMAIL_USE_OAUTH);
    }

    @Override
    public final void handleErrors(Sets.SetView errorCodes) {
        // The address is wrapped as a one-element list holding an Account of type com.google. The
        // remaining null and false arguments are passed as they stand.
        GoogleIntegrationSetupFragment.IntegrationLauncher.launch(
                activity,
                Lists.newArrayList(new Account[]{new Account(emailAddress, "com.google")}),
                null,
                false
        );
    }
}

/*
 * Shows authentication failures on two MaterialEditText fields. The incoming field always gets an
 * empty-string error, and the outgoing field gets either a combined IMAP-and-SMTP text or the text
 * for one reported code.
 */
package app.integration.dialog;

import androidx.fragment.app.FragmentActivity;

import app.dispatch2.SetupErrorCode;

import com.selratia.base.R;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.EnumSet;

public final class AuthenticationErrorHandler extends IntegrationErrorHandler {

    public final MaterialEditText incomingField;
    public final MaterialEditText outgoingField;
    public final FragmentActivity activity;

    public AuthenticationErrorHandler(MaterialEditText incomingField, MaterialEditText outgoingField, FragmentActivity activity) {
        this.incomingField = incomingField;
        this.outgoingField = outgoingField;
        this.activity = activity;
    }

    @Override
    public final EnumSet errorTypes() {
        return EnumSet.of(SetupErrorCode.AUTHENTICATION_ERROR_FOR_KNOWN_PROVIDER, SetupErrorCode.IMAP_AUTHENTICATION, SetupErrorCode.SMTP_AUTHENTICATION);
    }

    @Override
    public final void handleErrors(Sets.SetView errors) {
        incomingField.setError("");
        // When both IMAP and SMTP codes are present, the combined text is used. Otherwise the
        // first code from the iterator is looked up, and an empty set falls back to
        // AUTHENTICATION_ERROR_FOR_KNOWN_PROVIDER. For example, {SMTP_AUTHENTICATION} yields the
        // SMTP authentication text.
        outgoingField.setError(errors.containsAll(EnumSet.of(SetupErrorCode.IMAP_AUTHENTICATION, SetupErrorCode.SMTP_AUTHENTICATION))
                ? activity.getString(R.string.integration_error_imap_smtp_authentication)
                : IntegrationErrorText.getMessage(activity, Iterators.getNext(errors.iterator(), SetupErrorCode.AUTHENTICATION_ERROR_FOR_KNOWN_PROVIDER)));
    }
}

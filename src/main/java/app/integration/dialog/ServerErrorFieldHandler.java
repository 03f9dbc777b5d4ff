/*
 * Marks server errors for one protocol on two MaterialEditText fields. Mode 0 claims the IMAP
 * connection, DNS, timeout and unknown codes, and any other mode claims the SMTP ones. The text
 * for a single reported code goes to one of the two fields.
 */
package app.integration.dialog;

import androidx.fragment.app.FragmentActivity;

import app.dispatch2.SetupErrorCode;

import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.EnumSet;

public final class ServerErrorFieldHandler extends IntegrationErrorHandler {

    public final FragmentActivity activity;
    public final MaterialEditText incomingField;
    public final MaterialEditText outgoingField;
    /**
     * The mode selects both the code family in errorTypes and the DNS code compared in
     * handleErrors.
     */
    public final int mode;

    public ServerErrorFieldHandler(
            final MaterialEditText incomingField,
            final MaterialEditText outgoingField,
            final FragmentActivity activity,
            final int mode
    ) {
        this.mode = mode;
        this.incomingField = incomingField;
        this.outgoingField = outgoingField;
        this.activity = activity;
    }

    @Override
    public final EnumSet errorTypes() {
        switch (mode) {
            case 0:
                return EnumSet.of(
                        SetupErrorCode.IMAP_CONNECTION_ERROR,
                        SetupErrorCode.IMAP_DNS_ERROR,
                        SetupErrorCode.IMAP_TIMEOUT,
                        SetupErrorCode.IMAP_UNKNOWN
                );
            default:
                return EnumSet.of(
                        SetupErrorCode.SMTP_CONNECTION_ERROR,
                        SetupErrorCode.SMTP_DNS_ERROR,
                        SetupErrorCode.SMTP_TIMEOUT,
                        SetupErrorCode.SMTP_UNKNOWN
                );
        }
    }

    @Override
    public final void handleErrors(Sets.SetView errorCodes) {
        // Only the first code from the iterator is shown. With an empty set the code is null, and
        // getMessage throws NullPointerException at its switch.
        final SetupErrorCode errorCode = (SetupErrorCode) Iterators.getNext(errorCodes.iterator(), null);
        final String message = IntegrationErrorText.getMessage(activity, errorCode);
        // A DNS error marks the first field; any other error clears it and marks the second
        switch (mode) {
            case 0: {
                // On a DNS error the outgoing field is not touched, so any earlier error on it
                // stays.
                if (errorCode == SetupErrorCode.IMAP_DNS_ERROR) {
                    incomingField.setError(message);
                } else {
                    incomingField.setError("");
                    outgoingField.setError(message);
                }
            } break;
            default: {
                // The same rule applies for SMTP. For example, mode 1 with {SMTP_TIMEOUT} sets the
                // incoming field to an empty string and the outgoing field to the SMTP timeout
                // text.
                if (errorCode == SetupErrorCode.SMTP_DNS_ERROR) {
                    incomingField.setError(message);
                } else {
                    incomingField.setError("");
                    outgoingField.setError(message);
                }
            }
        }
    }
}

/*
 * Maps each setup error code to a message from the activity's string resources, for the handlers
 * in this package to show in dialogs or as field errors.
 */
package app.integration.dialog;

import androidx.fragment.app.FragmentActivity;

import app.dispatch2.SetupErrorCode;

import com.selratia.base.R;

public final class IntegrationErrorText {

    /**
     * Resolves the message with a switch over the code. A null code makes the switch itself throw
     * NullPointerException, as Java does when switching on a null enum.
     */
    public static String getMessage(final FragmentActivity activity, final SetupErrorCode code) {
        switch (code) {
            // AuthenticationErrorHandler relies on these first three cases for its single-code
            // messages.
            case AUTHENTICATION_ERROR_FOR_KNOWN_PROVIDER:
                return activity.getString(R.string.integration_error_invalid_credentials);
            case IMAP_AUTHENTICATION:
                return activity.getString(R.string.integration_error_imap_authentication);
            case SMTP_AUTHENTICATION:
                return activity.getString(R.string.integration_error_smtp_authentication);
            case POSTPONE_TIMEOUT:
                return activity.getString(R.string.integration_error_timeout);
            case IMAP_CONNECTION_ERROR:
                return activity.getString(R.string.integration_error_imap_connection_error);
            case SMTP_CONNECTION_ERROR:
                return activity.getString(R.string.integration_error_smtp_connection_error);
            case IMAP_DNS_ERROR:
                return activity.getString(R.string.integration_error_imap_dns_error);
            case SMTP_DNS_ERROR:
                return activity.getString(R.string.integration_error_smtp_dns_error);
            case IMAP_TIMEOUT:
                return activity.getString(R.string.integration_error_imap_timeout);
            case SMTP_TIMEOUT:
                return activity.getString(R.string.integration_error_smtp_timeout);
            case IMAP_UNKNOWN:
                return activity.getString(R.string.integration_error_imap_unknown);
            case SMTP_UNKNOWN:
                return activity.getString(R.string.integration_error_smtp_unknown);
            // Both SSL unknown errors share one text, so a mode 0 dialog that receives both shows
            // the same line twice.
            case IMAP_SSL_UNKNOWN_ERROR:
            case SMTP_SSL_UNKNOWN_ERROR:
                return activity.getString(R.string.integration_error_imap_smtp_unknown_error);
            case IMAP_SSL_SELF_SIGNED:
                return activity.getString(R.string.integration_error_imap_self_signed);
            case SMTP_SSL_SELF_SIGNED:
                return activity.getString(R.string.integration_error_smtp_self_signed);
            case IMAP_SSL_HOST_MISMATCH:
                return activity.getString(R.string.integration_error_imap_host_mismatch);
            case SMTP_SSL_HOST_MISMATCH:
                return activity.getString(R.string.integration_error_smtp_host_mismatch);
            case IMAP_SSL_UNTRUSTED_CERT:
            // Untrusted certificates likewise share one text for IMAP and SMTP.
            case SMTP_SSL_UNTRUSTED_CERT:
                return activity.getString(R.string.integration_error_imap_smtp_untrusted_cert);
            case IMAP_SSL_NOT_SUPPORTED:
                return activity.getString(R.string.integration_error_imap_not_supported);
            case SMTP_SSL_NOT_SUPPORTED:
                return activity.getString(R.string.integration_error_smtp_not_supported);
            case UNKNOWN_ERROR:
                return activity.getString(R.string.integration_error_unknown);
            // The general connection error reuses the no-network text instead of a
            // protocol-specific one.
            case CONNECTION_ERROR:
                return activity.getString(R.string.no_network_try_again_later);
            // Codes without a case here throw IllegalArgumentException naming the code. Examples
            // are AUTOMATIC_INTEGRATION_FAILED, GMAIL_USE_OAUTH and
            // PARTIAL_AUTOMATIC_AUTHENTICATION_ERROR, and the handlers for those codes build their
            // own text without calling this method.
            default: throw new IllegalArgumentException("Text not found for code: " + code);
        }
    }
}

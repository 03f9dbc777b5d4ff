/*
 * Shows error dialogs for the email-credentials fragment in one of two modes fixed at
 * construction. Mode 0 covers SSL, timeout, unknown and connection codes and lists one text per
 * reported code. Any other mode covers only PARTIAL_AUTOMATIC_AUTHENTICATION_ERROR and offers a
 * custom-integration button. Both paths fill the same four arg_ keys of a ConfirmDialogFragment
 * and add it by tag through the fragment's FragmentManager, and a target gets the request code
 * chosen in the constructor.
 */
package app.integration.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.contacts.dialog.ConfirmDialogFragment;
import app.emailsetup.EmailCredsInputFragment;
import app.dispatch2.SetupErrorCode;
import com.google.common.base.Joiner;
import app.agenda.Builders;

import com.selratia.base.R;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.EnumSet;

public final class IntegrationErrorDialogHandler extends IntegrationErrorHandler {

    public final EmailCredsInputFragment fragment;
    /**
     * The mode selects both the codes claimed in errorTypes and the branch taken in handleErrors,
     * so the two switches must agree on their values.
     */
    public final int mode;
    public final int requestCode;

    /**
     * Mode 1 maps to request code 1, and every other mode, including 0, maps to request code 2.
     * This way modes 0 and 1 report back under different codes.
     */
    public IntegrationErrorDialogHandler(final EmailCredsInputFragment fragment, final int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.fragment = fragment;
                requestCode = 1;
                break;
            default:
                this.fragment = fragment;
                requestCode = 2;
        }
    }

    @Override
    public final EnumSet errorTypes() {
        // Every code listed for mode 0 has a case in IntegrationErrorText, so handleErrors never
        // reaches its IllegalArgumentException default for these codes.
        switch (mode) {
            case 0:
                return EnumSet.of(
                        SetupErrorCode.IMAP_SSL_UNKNOWN_ERROR,
                        SetupErrorCode.SMTP_SSL_UNKNOWN_ERROR,
                        SetupErrorCode.IMAP_SSL_SELF_SIGNED,
                        SetupErrorCode.SMTP_SSL_SELF_SIGNED,
                        SetupErrorCode.IMAP_SSL_HOST_MISMATCH,
                        SetupErrorCode.SMTP_SSL_HOST_MISMATCH,
                        SetupErrorCode.IMAP_SSL_UNTRUSTED_CERT,
                        SetupErrorCode.SMTP_SSL_UNTRUSTED_CERT,
                        SetupErrorCode.IMAP_SSL_NOT_SUPPORTED,
                        SetupErrorCode.SMTP_SSL_NOT_SUPPORTED,
                        SetupErrorCode.POSTPONE_TIMEOUT,
                        SetupErrorCode.UNKNOWN_ERROR,
                        SetupErrorCode.CONNECTION_ERROR
                );
            default:
                return EnumSet.of(SetupErrorCode.PARTIAL_AUTOMATIC_AUTHENTICATION_ERROR);
        }
    }

    @Override
    public final void handleErrors(Sets.SetView errors) {
        switch (mode) {
            case 0: {
                final String title = fragment.getString(R.string.integration_error_title);
                // Produces one line per code, joined with newlines in the set view's iteration
                // order. For example, {IMAP_SSL_SELF_SIGNED, POSTPONE_TIMEOUT} gives the
                // self-signed text and the timeout text on two lines.
                final String text = Joiner.on("\n").join(FluentIterable.from(errors).transform(errorCode -> IntegrationErrorText.getMessage(fragment.getActivity(), (SetupErrorCode) errorCode)));
                final String positive = fragment.getString(R.string.ok);
                final Fragment target;
                final int targetCode;
                final String negative;
                // SSL problems get a "learn more" button that reports back to the fragment
                if (!Collections.disjoint(errors, EnumSet.of(
                        SetupErrorCode.IMAP_SSL_UNKNOWN_ERROR,
                        SetupErrorCode.SMTP_SSL_UNKNOWN_ERROR,
                        SetupErrorCode.IMAP_SSL_SELF_SIGNED,
                        SetupErrorCode.SMTP_SSL_SELF_SIGNED,
                        SetupErrorCode.IMAP_SSL_HOST_MISMATCH,
                        SetupErrorCode.SMTP_SSL_HOST_MISMATCH,
                        SetupErrorCode.IMAP_SSL_UNTRUSTED_CERT,
                        SetupErrorCode.SMTP_SSL_UNTRUSTED_CERT,
                        SetupErrorCode.IMAP_SSL_NOT_SUPPORTED,
                        SetupErrorCode.SMTP_SSL_NOT_SUPPORTED
                ))) {
                    target = fragment;
                    negative = fragment.getString(R.string.learn_more_button);
                    // In mode 0 this is always 2, because the constructor gives 1 only to mode 1.
                    targetCode = requestCode;
                } else {
                    // Timeout, unknown and connection codes on their own get no negative label and
                    // no target fragment, so targetCode 0 is never passed on.
                    target = null;
                    negative = null;
                    targetCode = 0;
                }
                final FragmentManager fragmentManager = fragment.getFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(fragmentManager, fragmentManager);
                final Bundle args = new Bundle();
                args.putString("arg_title", title);
                args.putString("arg_text", text);
                args.putString("arg_positive", positive);
                args.putString("arg_negative", negative);
                final Fragment confirmDialogFragment = new ConfirmDialogFragment();
                if (target != null) {
                    confirmDialogFragment.setTargetFragment(target, targetCode);
                }
                confirmDialogFragment.setArguments(args);
                transaction.add(0, confirmDialogFragment, ConfirmDialogFragment.class.getName());
                // Container id 0 keeps the dialog fragment out of any view layout. The commit
                // still happens if the activity's state was already saved.
                transaction.commitAllowingStateLoss();
            } break;
            // Any non-zero mode ends here, where errorTypes yields only
            // PARTIAL_AUTOMATIC_AUTHENTICATION_ERROR. The text is fixed regardless of the codes
            // passed in.
            default: {
                final String title = fragment.getString(R.string.integration_error_title);
                final String text = fragment.getString(R.string.integration_error_partial_integration);
                final String positive = fragment.getString(R.string.ok);
                final String negative = fragment.getString(R.string.integration_error_custom_integration_button);
                final Bundle args = new Bundle();
                args.putString("arg_title", title);
                args.putString("arg_text", text);
                args.putString("arg_positive", positive);
                args.putString("arg_negative", negative);
                final Fragment confirmDialogFragment = new ConfirmDialogFragment();
                // The target is set unconditionally here, with request code 1 for mode 1 and 2 for
                // any other non-zero mode.
                confirmDialogFragment.setTargetFragment(fragment, requestCode);
                confirmDialogFragment.setArguments(args);
                final FragmentManager fragmentManager = fragment.getFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(0, confirmDialogFragment, ConfirmDialogFragment.class.getName());
                transaction.commitAllowingStateLoss();
            }
        }
    }
}

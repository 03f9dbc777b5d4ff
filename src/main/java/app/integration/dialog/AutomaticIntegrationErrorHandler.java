/*
 * Answers a failed automatic integration by building a ConfirmDialogFragment with a title, a
 * message and an OK label. The dialog is targeted at the credentials fragment and added through
 * that fragment's FragmentManager.
 */
package app.integration.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.contacts.dialog.ConfirmDialogFragment;
import app.emailsetup.EmailCredsInputFragment;
import app.dispatch2.SetupErrorCode;
import app.agenda.Builders;

import com.selratia.base.R;
import com.google.common.collect.Sets;

import java.util.EnumSet;

public final class AutomaticIntegrationErrorHandler extends IntegrationErrorHandler {

    public final EmailCredsInputFragment fragment;

    public AutomaticIntegrationErrorHandler(EmailCredsInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final EnumSet errorTypes() {
        return EnumSet.of(SetupErrorCode.AUTOMATIC_INTEGRATION_FAILED);
    }

    @Override
    public final void handleErrors(Sets.SetView errorCodes) {
        final String title = fragment.getString(R.string.custom_integration_title);
        final String text = fragment.getString(R.string.integration_error_automatic_integration_failed);
        final String positive = fragment.getString(R.string.ok);

        final Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_text", text);
        args.putString("arg_positive", positive);
        // The negative label is stored as null under arg_negative, so only the title, text and
        // positive keys carry strings. These four arg_ keys are the same ones
        // IntegrationErrorDialogHandler fills for this fragment.
        args.putString("arg_negative", null);
        final ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        // The credentials fragment is set as target with request code 0, which is the code paired
        // with this dialog.
        confirmDialogFragment.setTargetFragment(fragment, 0);
        confirmDialogFragment.setArguments(args);
        confirmDialogFragment.setCancelable(false);
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(fragmentManager, fragmentManager);
        // Container id 0 adds the fragment without placing it in any view, and the class name
        // serves as its tag. commitAllowingStateLoss lets the commit go through even after the
        // activity has saved its state, at the cost of the change possibly not being restored.
        transaction.add(0, confirmDialogFragment, ConfirmDialogFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }
}

/*
 * Handles the two setup buttons of EmailCredsInputFragment, reading and writing the fragment's
 * fields directly. Kind 0 launches Google integration and reports the attempt. Any other kind
 * validates the visible fields, checks connectivity and shows a tagged progress dialog. It then
 * builds optional server settings and starts a background setup chain through the shared
 * EmailSetupState, unless one is already running. The fragment later dismisses the progress dialog
 * by finding it under the same tag.
 */
package app.emailsetup;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.analytics.events.EmailAttemptedIntegrationEvent;
import app.dispatch2.SetupCallable;
import app.loaders.CallbackAdapter;
import app.reactive.RxUtils;

import com.selratia.base.R;
import com.selratia.base.emails.setup.EmailProfileSetupRepository;
import com.selratia.base.emails.setup.SetupCompleteHandler;
import com.selratia.base.emails.setup.SetupRequestFactory;
import com.selratia.base.ui.appointments.view.GoogleIntegrationSetupFragment;
import com.google.common.collect.Lists;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class EmailSetupClickListener implements View.OnClickListener {

    // 0: Google sign-in button, otherwise the credentials login button
    public final int kind;

    /**
     * Source of the input fields, services and attemptSource; the listener keeps no setup state of
     * its own.
     */
    public final EmailCredsInputFragment fragment;

    public EmailSetupClickListener(EmailCredsInputFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless the custom server section is visible, and a null value is passed on to
        // the setup chain as it is.
        EmailProfileSetupRepository.Server server = null;
        EmailCredsInputFragment emailCredsInputFragment = this.fragment;
        switch (this.kind) {
            case 0:
                GoogleIntegrationSetupFragment.IntegrationLauncher.launch(emailCredsInputFragment.requireActivity(), null, null, true);
                // Reported with a fixed Google source, not the fragment's attemptSource.
                emailCredsInputFragment.eventBus.report(new EmailAttemptedIntegrationEvent("Google"));
                return;
            default:
                // Only visible fields are checked: all six when custom servers are shown,
                // otherwise just email and password.
                Iterable fields = emailCredsInputFragment.customSection.getVisibility() == View.VISIBLE ? Lists.newArrayList(new MaterialEditText[]{emailCredsInputFragment.emailField, emailCredsInputFragment.passwordField, emailCredsInputFragment.imapAddressField, emailCredsInputFragment.imapPortField, emailCredsInputFragment.smtpAddressField, emailCredsInputFragment.smtpPortField}) : Lists.newArrayList(new MaterialEditText[]{emailCredsInputFragment.emailField, emailCredsInputFragment.passwordField});
                Iterator it = fields.iterator();
                boolean allValid = true;
                while (it.hasNext()) {
                    // The loop does not stop at the first failure, so validate runs on every field
                    // and each one shows its own error.
                    if (!((MaterialEditText) it.next()).validate()) {
                        allValid = false;
                    }
                }
                if (!allValid) {
                    emailCredsInputFragment.scrollToFirstError();
                    return;
                }
                // Validation comes first, so a user who is offline and has bad input sees the
                // field errors rather than the network toast.
                if (!emailCredsInputFragment.networkMonitor.isConnected()) {
                    Toast.makeText(emailCredsInputFragment.getActivity(), R.string.no_network_try_again_later, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The tag check keeps repeated taps from stacking dialogs; the dialog cannot be
                // cancelled, so only the fragment's dismiss calls close it.
                if (emailCredsInputFragment.getFragmentManager().findFragmentByTag("progress_dialog_fragment") == null) {
                    androidx.fragment.app.DialogFragment connectingDialogFragment = new ConnectingDialogFragment();
                    connectingDialogFragment.setCancelable(false);
                    connectingDialogFragment.show(emailCredsInputFragment.getFragmentManager(), "progress_dialog_fragment");
                }
                if (emailCredsInputFragment.customSection.getVisibility() == View.VISIBLE) {
                    String imapHost = emailCredsInputFragment.imapAddressField.getText().toString().trim();
                    // parseInt throws NumberFormatException on text that is not an integer; it
                    // runs only after the port fields have passed validation.
                    int imapPort = Integer.parseInt(emailCredsInputFragment.imapPortField.getText().toString());
                    String smtpHost = emailCredsInputFragment.smtpAddressField.getText().toString().trim();
                    // Argument order is IMAP port, SMTP port, IMAP host, SMTP host; the hosts are
                    // trimmed, while the port text is parsed untrimmed.
                    server = new EmailProfileSetupRepository.Server(imapPort, Integer.parseInt(emailCredsInputFragment.smtpPortField.getText().toString()), imapHost, smtpHost);
                }
                // The email is trimmed, but the password is sent exactly as typed, spaces
                // included.
                String email = emailCredsInputFragment.emailField.getText().toString().trim();
                // The attempt is reported even when a running setup means this tap starts nothing
                // new.
                emailCredsInputFragment.eventBus.report(new EmailAttemptedIntegrationEvent(emailCredsInputFragment.attemptSource));
                String password = emailCredsInputFragment.passwordField.getText().toString();
                EmailSetupState emailSetupState = emailCredsInputFragment.setupState;
                emailSetupState.getClass();
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(password, "password");
                AtomicReference disposable = emailSetupState.setupDisposable;
                // Start a new setup only when none is running
                if (disposable == null || disposable.get() == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
                    com.selratia.base.emails.setup.EmailProfileSetupRepository emailProfileSetupRepository = emailSetupState.repository;
                    // SetupCallable runs first. On success its value goes to SetupCompleteHandler
                    // and is then mapped to a Completable by SetupRequestFactory, which also
                    // receives the password and server.
                    io.reactivex.internal.operators.single.SingleFromCallable observable = new io.reactivex.internal.operators.single.SingleFromCallable(new SetupCallable(emailProfileSetupRepository, email, server, 0));
                    SetupCompleteHandler setupCompleteHandler = new SetupCompleteHandler(emailProfileSetupRepository);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(3, setupCompleteHandler);
                    io.reactivex.internal.operators.single.SingleDoOnSuccess withCompletion = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(observable, callbackAdapter);
                    SetupRequestFactory setupRequestFactory = new SetupRequestFactory(emailProfileSetupRepository, email, password, server);
                    CallbackAdapter callbackAdapter2 = new CallbackAdapter(4, setupRequestFactory);
                    // The chain runs on the secondary scheduler from dataSourceProvider, and the
                    // returned observer is stored so later taps see it as running.
                    emailSetupState.setupDisposable = RxUtils.subscribeCompletable(new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(withCompletion, callbackAdapter2).subscribeOn(emailSetupState.dataSourceProvider.getSecondary()));
                }
                // The Google option is hidden once credentials are submitted, whether or not a new
                // setup started.
                emailCredsInputFragment.googleSection.setVisibility(View.GONE);
                return;
        }
    }
}

/*
 * Screen where the user enters an email address and password, optionally with custom IMAP and SMTP
 * servers, and sees the outcome of the setup attempt. Loader 0 reads stored setup requests: a
 * stored request refills the form, and if it carries error codes they go to handlers that mark
 * fields or show dialogs, after which the stored rows are deleted; with no stored request, the
 * address is prefilled from the signed-in user. EmailSetupClickListener reads the fields,
 * attemptSource and setupState to start a setup. An EmailAccountHelper on loader 1 reports
 * success, which opens the success screen and closes this one. The visibility of the custom and
 * Google sections and attemptSource survive recreation through the saved instance state.
 */
package app.emailsetup;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import app.email.EmailAccountHelper;
import app.dispatch2.EmailSetupRequest;
import app.dispatch2.SetupErrorCode;
import app.integration.dialog.AutomaticIntegrationErrorHandler;
import app.integration.dialog.GoogleAccountErrorHandler;
import app.integration.dialog.IntegrationErrorDialogHandler;
import app.integration.dialog.AuthenticationErrorHandler;
import app.integration.dialog.ServerErrorFieldHandler;
import app.integration.dialog.IntegrationErrorHandler;
import app.analytics.GatheringReporter;
import account.InputValidator;
import account.QueryParams;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.setup.EmailConnectSuccessActivity;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.selratia.base.util.RowListFunction;
import com.google.common.collect.Sets;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

import optional.Optional;
import com.google.common.base.Splitter;

public class EmailCredsInputFragment extends InjectableFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<Optional<EmailSetupRequest>>, EmailAccountHelper.SetupListener {

    public EmailValidatorFactory emailValidatorFactory;
    public MaterialEditText emailField;
    public MaterialEditText passwordField;
    public MaterialEditText smtpAddressField;
    public MaterialEditText smtpPortField;
    public MaterialEditText imapAddressField;
    public MaterialEditText imapPortField;
    public View customSection;
    public View googleSection;
    /**
     * Shared with EmailSetupClickListener, which keeps the running setup here so repeated taps do
     * not start a second one.
     */
    public EmailSetupState setupState;
    public ConnectivityMonitor networkMonitor;
    public GatheringReporter eventBus;
    /**
     * Label reported with each attempt: "Automatic" on first creation, "Custom" once the server
     * fields are revealed, or the value stored with a failed request.
     */
    public String attemptSource;
    /**
     * Bound in onViewCreated like the other view fields; all of them are null before that point.
     */
    public ScrollView scrollView;

    /**
     * Nothing to do while setup is pending; the click listener shows the progress dialog.
     */
    @Override
    public final void onSetupPending() {
    }

    /**
     * Walks the fields in the order listed and scrolls to the first one showing an error; if none
     * has an error, the scroll position is left alone.
     */
    public final void scrollToFirstError() {
        for (MaterialEditText materialEditText : Lists.newArrayList(new MaterialEditText[]{this.emailField, this.passwordField, this.smtpAddressField, this.smtpPortField, this.imapAddressField, this.imapPortField})) {
            if (materialEditText.getError() != null) {
                ScrollView scrollView = this.scrollView;
                // getTop is relative to the field's parent, so the parent's top is added; a field
                // 40 px into a container that starts 300 px down scrolls to 340.
                scrollView.smoothScrollTo(0, materialEditText.getTop() + ((View) materialEditText.getParent()).getTop());
                return;
            }
        }
    }

    /**
     * Request code 0 with any result, or 1 when cancelled, opens the custom server section; code 2
     * when cancelled opens a help article instead. Other results change nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0 || (requestCode == 1 && resultCode == Activity.RESULT_CANCELED)) {
            this.customSection.setVisibility(View.VISIBLE);
            this.customSection.requestFocus();
            this.attemptSource = "Custom";
        }
        // Both conditions must hold to reach the help article; for example, code 2 with RESULT_OK
        // returns here.
        if (requestCode != 2 || resultCode != Activity.RESULT_CANCELED) {
            return;
        }
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://support.example/hc/en-us/articles/204225865")));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start; on recreation the saved source is put back in
        // onViewStateRestored instead.
        if (bundle == null) {
            this.attemptSource = "Automatic";
        }
    }

    @Override
    public final androidx.loader.content.Loader<Optional<EmailSetupRequest>> onCreateLoader(int id, Bundle bundle) {
        // Queries the whole setup request table: the selection builder is left empty, so the
        // selection and its arguments add no filter.
        Uri uri = ProviderContract.EmailSetupRequests.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        mapping.CursorMapper converter = new mapping.CursorMapper(adapters, EmailSetupRequest.class);
        // Rows are mapped to EmailSetupRequest through the shared MicroOrm adapters, and the
        // result is delivered as an Optional; onLoadFinished reads an absent value as no stored
        // request.
        return new loaders.QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(converter)).map(RowTypes.SECONDARY)
                .attach(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_email_creds_input, viewGroup, false);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader<Optional<EmailSetupRequest>> loader, Optional<EmailSetupRequest> optional) {
        // A stored request refills the form with what was submitted.
        if (optional.isPresent()) {
            this.emailField.setText(optional.get().getEmail());
            // The custom section is reopened only when both hosts are stored; a request made
            // without servers leaves it as it is.
            if (optional.get().getImapHost() != null && optional.get().getSmtpHost() != null) {
                this.customSection.setVisibility(View.VISIBLE);
                this.customSection.requestFocus();
                this.attemptSource = "Custom";
                this.imapAddressField.setText(optional.get().getImapHost());
                this.imapPortField.setText(String.valueOf(optional.get().getImapPort()));
                this.smtpAddressField.setText(optional.get().getSmtpHost());
                this.smtpPortField.setText(String.valueOf(optional.get().getSmtpPort()));
            }
            // The Google option is offered only when the stored request has no email.
            this.googleSection.setVisibility(optional.get().getEmail() == null ? View.VISIBLE : View.GONE);
            // An error code means the setup ended in failure, so the progress dialog shown on
            // submit is closed first.
            if (optional.get().getErrorCode() != null) {
                androidx.fragment.app.DialogFragment progressDialog = (androidx.fragment.app.DialogFragment) getFragmentManager().findFragmentByTag("progress_dialog_fragment");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The error code string holds ':'-separated codes
                ImmutableSet errorCodes = FluentIterable.from(Splitter.on(":").split(optional.get().getErrorCode())).transform(SetupErrorCode::fromCode).toSet();
                IntegrationErrorHandler[] handlers = {
                        new AutomaticIntegrationErrorHandler(this),
                        new IntegrationErrorDialogHandler(this, 1),
                        new GoogleAccountErrorHandler(getActivity(), this.emailField.getText().toString()),
                        new ServerErrorFieldHandler(this.imapAddressField, this.imapPortField, getActivity(), 0),
                        new ServerErrorFieldHandler(this.smtpAddressField, this.smtpPortField, getActivity(), 1),
                        new AuthenticationErrorHandler(this.emailField, this.passwordField, getActivity()),
                        new IntegrationErrorDialogHandler(this, 0)};
                for (IntegrationErrorHandler handler : handlers) {
                    // Each handler receives only the codes in its own errorTypes. A code that
                    // several handlers accept reaches every one of them in array order, and
                    // handlers with no match are skipped.
                    Sets.SetView matchedCodes = Sets.intersection(errorCodes, handler.errorTypes());
                    if (!matchedCodes.isEmpty()) {
                        handler.handleErrors(matchedCodes);
                    }
                }
                // Runs after the handlers so that the errors they set on fields are already in
                // place.
                scrollToFirstError();
                if (optional.get().getAttemptSource() != null) {
                    this.attemptSource = optional.get().getAttemptSource();
                }
                // Deletes every stored request, not just this one, so the same error is not
                // handled again on a later load.
                new contentops.DeleteBuilder(ProviderContract.EmailSetupRequests.CONTENT_URI).execute(getActivity().getContentResolver());
                return;
            }
            return;
        }
        // With no stored request, the address is prefilled only into an empty field, so typed
        // input is kept.
        if (TextUtils.isEmpty(this.emailField.getText())) {
            SessionPreferences.Provider.get();
            // Relies on a current user being cached; the nested get calls unwrap it.
            String email = CachedValues.currentUser.get().get().email;
            Intrinsics.checkNotNullExpressionValue(email, "email");
            // Prefill the user's address unless it is a gmail.com one
            int length = email.length();
            // The length check keeps the suffix offset non-negative. An address shorter than nine
            // characters is always filled in, while for a 20-character one, characters 11 to 19
            // are compared, ignoring case.
            if (9 > length) {
                this.emailField.setText(email);
            } else {
                if (!email.regionMatches(true, length - 9, "gmail.com", 0, 9)) {
                    this.emailField.setText(email);
                }
            }
        }
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader<Optional<EmailSetupRequest>> loader) {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Visibility and attempt source are saved here and read back in onViewStateRestored.
        bundle.putBoolean("custom_integration_visibility", this.customSection.getVisibility() == View.VISIBLE);
        bundle.putBoolean("google_integration_visibility", this.googleSection.getVisibility() == View.VISIBLE);
        bundle.putString("key_attempt_source", this.attemptSource);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views are bound before any listener, validator or loader below uses them.
        this.scrollView = (ScrollView) view.findViewById(R.id.email_empty_connect);
        this.emailField = (MaterialEditText) view.findViewById(R.id.et_email);
        MaterialEditText passwordEditText = (MaterialEditText) view.findViewById(R.id.et_password);
        this.passwordField = passwordEditText;
        passwordEditText.setTypeface(Typeface.DEFAULT);
        this.passwordField.setTransformationMethod(new PasswordTransformationMethod());
        this.customSection = view.findViewById(R.id.custom_integration);
        this.smtpAddressField = (MaterialEditText) view.findViewById(R.id.smtp_address);
        this.smtpPortField = (MaterialEditText) view.findViewById(R.id.smtp_port);
        this.imapAddressField = (MaterialEditText) view.findViewById(R.id.imap_address);
        this.imapPortField = (MaterialEditText) view.findViewById(R.id.imap_port);
        this.googleSection = view.findViewById(R.id.google_integration_section);
        // Both buttons share one listener class; kind 0 is the Google button and kind 1 is the
        // credentials login.
        view.findViewById(R.id.sign_in_with_google).setOnClickListener(new EmailSetupClickListener(this, 0));
        view.findViewById(R.id.email_login_button).setOnClickListener(new EmailSetupClickListener(this, 1));
        // Every field gets a non-empty check with the same message; the email, host and port
        // fields get a second format check below.
        for (MaterialEditText field : Lists.newArrayList(new MaterialEditText[]{this.emailField, this.passwordField, this.imapAddressField, this.imapPortField, this.smtpAddressField, this.smtpPortField})) {
            String string = getString(R.string.empty_field_error);
            field.addValidator(new InputValidator(string));
        }
        MaterialEditText emailEditText = this.emailField;
        EmailValidatorFactory validatorFactory = this.emailValidatorFactory;
        // The email check takes its message from the factory's context and its rule from the
        // factory's validator.
        String invalidEmailMessage = validatorFactory.context.getString(R.string.email_address_is_invalid);
        Intrinsics.checkNotNullExpressionValue(invalidEmailMessage, "getString(...)");
        checks.Preconditions prevalidator = validatorFactory.validator;
        emailEditText.addValidator(new InputValidator(prevalidator, invalidEmailMessage));
        // 2: address validation, 3: port validation
        MaterialEditText smtpAddressEditText = this.smtpAddressField;
        FragmentActivity activity = requireActivity();
        smtpAddressEditText.addValidator(new InputValidator(activity, 2));
        this.imapAddressField.addValidator(new InputValidator(requireActivity(), 2));
        this.smtpPortField.addValidator(new InputValidator(requireActivity(), 3));
        this.imapPortField.addValidator(new InputValidator(requireActivity(), 3));
        // Loaders start last because their callbacks write into the fields bound above; loader 0
        // reads stored requests, and loader 1 is driven by EmailAccountHelper.
        getLoaderManager().initLoader(0, null, this);
        new EmailAccountHelper(this, getActivity()).start(getLoaderManager(), 1);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        // Runs after onViewCreated, so saved visibility and source override the layout defaults; a
        // null bundle keeps those defaults.
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            this.customSection.setVisibility(bundle.getBoolean("custom_integration_visibility") ? View.VISIBLE : View.GONE);
            this.googleSection.setVisibility(bundle.getBoolean("google_integration_visibility") ? View.VISIBLE : View.GONE);
            this.attemptSource = bundle.getString("key_attempt_source");
        }
    }

    @Override
    public final void onSetupSuccess() {
        // The null check covers the case where no progress dialog is present.
        androidx.fragment.app.DialogFragment progressDialog = (androidx.fragment.app.DialogFragment) getFragmentManager().findFragmentByTag("progress_dialog_fragment");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Opens the success screen, then destroys both loaders so neither delivers again before
        // the activity finishes.
        startActivity(new Intent(getActivity(), (Class<?>) EmailConnectSuccessActivity.class));
        getLoaderManager().destroyLoader(1);
        getLoaderManager().destroyLoader(0);
        // Finishing the host activity removes the credentials screen from the back stack.
        requireActivity().finish();
    }
}

/*
 * Shows the email-and-password sign-in screen and hands user actions to a
 * ZendeskCredentialsPresenter built from the subdomain argument. While the fragment is started,
 * the login button is enabled from the latest text of both fields through combineLatest,
 * ValidFieldsFunction and EnableButtonAction. A button click, or the keyboard next action on the
 * password field while the button is enabled, calls presenter.login. The forgot-password link asks
 * the presenter, which calls back showForgotPassword with the subdomain. The presenter reads the
 * fields through getInputEmail and getInputPassword and reports progress and errors through the
 * show and hide methods.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import rx.Observable;
import rx.Subscription;

import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.ForgotPasswordActivity;
import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton;
import com.zendesk.util.StringUtils;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.functions.Func2;
import rx.functions.Action1;

public class ZendeskCredentialsFragment extends BaseFragment
        implements ZendeskCredentialsContract.CredentialsView, AuthenticationInteraction.AuthenticationStep, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Argument key that newInstance writes and initPresenter reads.
     */
    private static final String KEY_SUBDOMAIN = "keySubdomain";
    /**
     * Held between onStart and onStop for the stream that watches both fields.
     */
    private Subscription credentialsSubscription;
    private EditText emailField;
    private EditText passwordField;
    private SpinnerButton spinnerButton;
    private TextView forgotPassword;
    private ZendeskCredentialsContract.CredentialsPresenter presenter;

    /**
     * Called from onCreateView after the widgets are bound. The cast of getContext relies on the
     * onAttach check, and the fragment acts as both the view and the authentication step.
     */
    private void initPresenter() {
        String subdomain = getArguments().getString(KEY_SUBDOMAIN);
        AuthenticationInteraction.ActionListener actionListener = (AuthenticationInteraction.ActionListener) getContext();
        presenter = new ZendeskCredentialsPresenter(subdomain, this, actionListener, this);
    }

    /**
     * An empty subdomain is rejected here, so initPresenter can read it without a check.
     */
    public static ZendeskCredentialsFragment newInstance(String subdomain) {
        if (StringUtils.isEmpty(subdomain)) {
            throw new IllegalArgumentException("Subdomain cannot be empty. Call newInstance() and provide a valid one");
        }
        Bundle bundle = new Bundle();
        ZendeskCredentialsFragment fragment = new ZendeskCredentialsFragment();
        bundle.putString(KEY_SUBDOMAIN, subdomain);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Logs in only while the button is enabled, which the field stream allows only when both
     * fields hold text.
     */
    private void onKeyboardNextAction() {
        if (spinnerButton.isEnabled()) {
            presenter.login();
        }
    }

    @Override
    public void finish() {
        presenter.finish();
    }

    @Override
    public String getInputEmail() {
        return emailField.getText().toString();
    }

    @Override
    public String getInputPassword() {
        return passwordField.getText().toString();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing at attach time keeps the cast in initPresenter from failing later.
        if (!(context instanceof AuthenticationInteraction.ActionListener)) {
            throw new RuntimeException(context.toString() + " must implement AuthenticationInteraction.ActionListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the login button uses this listener; the forgot-password link has its own. The
        // presenter checks the fields again before sending anything.
        presenter.login();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.toolkit_android_signin_fragment_zendesk_credentials, container, false);

        spinnerButton = (SpinnerButton) rootView.findViewById(R.id.btn_login);
        spinnerButton.setOnClickListener(this);

        emailField = (EditText) rootView.findViewById(R.id.email);

        passwordField = (EditText) rootView.findViewById(R.id.password);
        // Only the password field handles the keyboard action; the email field keeps its default
        // behaviour.
        passwordField.setOnEditorActionListener(this);

        forgotPassword = (TextView) rootView.findViewById(R.id.btn_forgot_password);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onForgotClicked();
            }
        });


        emailField.requestFocus();

        // Runs last, once every widget the presenter's callbacks use is bound.
        initPresenter();

        return rootView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only IME_ACTION_NEXT; any other action returns false and keeps its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            onKeyboardNextAction();
            return true;
        } else {
            return false;
        }
    }

    /**
     * combineLatest recomputes the button state on every change to either field, using the latest
     * text of the other.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The login button is enabled only while both fields contain text
        credentialsSubscription = Observable.combineLatest(RxTextView.textChanges(emailField), RxTextView.textChanges(passwordField), new ValidFieldsFunction())
                .subscribe(new EnableButtonAction(spinnerButton));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unsubscribing stops button updates while the fragment is stopped; onStart subscribes
        // again.
        if (credentialsSubscription != null) {
            credentialsSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        // A login still running when the view goes reports to no view.
        presenter.finish();
        super.onDestroyView();
    }

    @Override
    public boolean shouldResizeScreenOnKeyboardVisible() {
        return true;
    }

    @Override
    public boolean shouldShowTheKeyboardWhenAttached() {
        return true;
    }

    @Override
    public void showForgotPassword(String subdomain) {
        ForgotPasswordActivity.show(getContext(), subdomain);
    }

    @Override
    public void showLoading() {
        spinnerButton.showSpinner(true);
    }

    @Override
    public void hideLoading() {
        spinnerButton.showSpinner(false);
    }

    /**
     * Example: WRONG_CREDENTIALS or INVALID_ROLE show the invalid-credentials text; ERROR,
     * BAD_REQUEST_ERROR or any other type show the generic text; null shows nothing.
     */
    @Override
    public void showLoginErrorMessage(AuthenticationResultType resultType) {
        if (resultType == null) {
            return;
        }

        int stringResource;
        switch (resultType) {
            case WRONG_CREDENTIALS:
            case INVALID_ROLE:
                stringResource = R.string.toolkit_android_signin_error_message_invalid_credentials;
                break;
            default:
                stringResource = R.string.toolkit_android_signin_error_message_generic;
                break;
        }
        String errorMessage = getString(stringResource);
        showMessage(errorMessage);
    }

    /**
     * Shows the server's text unchanged; the presenter sends text here only for BAD_REQUEST_ERROR
     * with a non-null message.
     */
    @Override
    public void showProvidedErrorMessage(String errorMessage) {
        showMessage(errorMessage);
    }

    /**
     * Decides from the latest text of both fields. Example: "a@b" and "" give false, and two
     * non-empty values give true; only the lengths are checked, not the email format.
     */
    public static class ValidFieldsFunction implements Func2<CharSequence, CharSequence, Boolean> {
        private ValidFieldsFunction() {}

        @Override
        public Boolean call(CharSequence email, CharSequence password) {
            return areCredentialsValid(email, password);
        }

        public boolean areCredentialsValid(CharSequence email, CharSequence password) {
            return email.length() > 0 && password.length() > 0;
        }
    }

    /**
     * Applies each Boolean from the field stream to the enabled state of the button.
     */
    public static class EnableButtonAction implements Action1<Boolean> {
        private final View button;

        public EnableButtonAction(View button) {
            this.button = button;
        }

        @Override
        public void call(Boolean isEnabled) {
            this.button.setEnabled(isEnabled);
        }
    }
}

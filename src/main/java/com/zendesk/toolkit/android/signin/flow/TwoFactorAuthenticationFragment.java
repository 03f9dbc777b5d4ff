/*
 * Shows the two-factor code screen and hands user actions to a TwoFactorAuthenticationPresenter
 * built from the fragment arguments. newInstance stores the subdomain and AuthenticationResult in
 * the arguments. onCreateView binds the widgets and then creates the presenter, whose constructor
 * at once writes the instruction label, so the label must be bound first. While the fragment is
 * started, the code input's completion stream enables or disables the next button. A click, or the
 * keyboard next action while the button is enabled, asks the presenter to submit the code. The
 * presenter calls back into this fragment to read the code, toggle the spinner, clear the input
 * and show errors.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import rx.Subscription;

import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.widgets.AccessibilityHelper;
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton;
import com.zendesk.toolkit.android.signin.widgets.TwoFactorAuthenticationCodeInputField;
import com.zendesk.util.StringUtils;

import rx.functions.Action1;

public class TwoFactorAuthenticationFragment extends BaseFragment implements TwoFactorAuthenticationContract.TwoFactorView,
        AuthenticationInteraction.AuthenticationStep, View.OnClickListener, TextView.OnEditorActionListener, Action1<Boolean> {
    /**
     * Argument keys; initPresenter reads back what newInstance writes under them.
     */
    private static final String KEY_SUBDOMAIN = "keySubdomain";
    private static final String KEY_AUTHENTICATION_RESULT = "keyAuthenticationResult";

    private TextView twoFactorAuthenticationLabel;
    private TwoFactorAuthenticationCodeInputField twoFactorCodeInput;
    private SpinnerButton nextButton;
    /**
     * Held from onStart to onStop, so the code-completion listener runs only while the fragment is
     * started.
     */
    private Subscription twoFactorCodeCompletionSubscription;
    private TwoFactorAuthenticationContract.TwoFactorPresenter presenter;

    /**
     * Runs from onCreateView. The cast of getContext holds because onAttach rejects any context
     * that is not an ActionListener. The fragment passes itself as both the view and the
     * authentication step.
     */
    private void initPresenter() {
        String subdomain = getArguments().getString(KEY_SUBDOMAIN);
        AuthenticationResult authenticationResult = (AuthenticationResult) getArguments()
                .getSerializable(KEY_AUTHENTICATION_RESULT);
        AuthenticationInteraction.ActionListener actionListener = (AuthenticationInteraction.ActionListener) getContext();
        presenter = new TwoFactorAuthenticationPresenter(subdomain, authenticationResult, this,
                actionListener, this);
    }

    /**
     * An empty subdomain or a null result is rejected here, so initPresenter can read both
     * arguments without checks.
     */
    public static TwoFactorAuthenticationFragment newInstance(String subdomain, AuthenticationResult authenticationResult) {
        if (StringUtils.isEmpty(subdomain)) {
            throw new IllegalArgumentException("Subdomain cannot be empty. Call newInstance() and provide a valid one");
        }

        if (authenticationResult == null) {
            throw new IllegalArgumentException("AuthenticationResult cannot be null. Call newInstance() and provide a valid one");
        }

        TwoFactorAuthenticationFragment fragment = new TwoFactorAuthenticationFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SUBDOMAIN, subdomain);
        args.putSerializable(KEY_AUTHENTICATION_RESULT, authenticationResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTwoFactorAuthenticationCode() {
        return twoFactorCodeInput.getInputCode();
    }

    /**
     * Submits only while the next button is enabled, so the keyboard follows the same rule the
     * completion stream applies to the button.
     */
    private void onKeyboardNextAction() {
        if (nextButton.isEnabled()) {
            sendTwoFactorAuthenticationCode();
        }
    }

    private void sendTwoFactorAuthenticationCode() {
        presenter.submitTwoFactorAuthenticationCode();
    }

    @Override
    public void finish() {
        presenter.finish();
    }

    @Override
    public void onDestroyView() {
        // A code check still running when the view goes reports to no view.
        presenter.finish();
        super.onDestroyView();
    }

    /**
     * Sets the label and also has the text read out through AccessibilityHelper, since the
     * instruction changes with the two-factor channel.
     */
    private void setInstructionLabelText(int resourceId) {
        Context context = getContext();
        String instructionText = context.getString(resourceId);
        twoFactorAuthenticationLabel.setText(instructionText);
        AccessibilityHelper.readMessage(context, instructionText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time is what lets the cast in initPresenter go unchecked.
        if (!(context instanceof AuthenticationInteraction.ActionListener)) {
            throw new RuntimeException(context.getClass().getSimpleName() + " must implement AuthenticationInteraction.ActionListener");
        }
    }

    @Override
    public void onClick(View v) {
        sendTwoFactorAuthenticationCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toolkit_android_signin_fragment_two_factor_authentication, container, false);

        twoFactorAuthenticationLabel = (TextView) view.findViewById(R.id.two_factor_authentication_label);

        nextButton = (SpinnerButton) view.findViewById(R.id.btn_send_two_factor_code);
        nextButton.setOnClickListener(this);

        twoFactorCodeInput = (TwoFactorAuthenticationCodeInputField) view.findViewById(R.id.two_factor_code_input);
        twoFactorCodeInput.setOnEditorActionListener(this);
        twoFactorCodeInput.focus();

        // Must come after the findViewById calls: the presenter constructor calls
        // showVariantForTwoFactorAuthenticationUsingApp or the SMS variant, and both write
        // twoFactorAuthenticationLabel.
        initPresenter();

        return view;
    }

    @Override
    public void clearInput() {
        twoFactorCodeInput.clear();
        twoFactorCodeInput.focus();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_NEXT is consumed; returning false for any other action leaves it to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            onKeyboardNextAction();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each Boolean emitted here arrives in call(Boolean), which sets whether the next button
        // can be pressed.
        twoFactorCodeCompletionSubscription = twoFactorCodeInput.getCodeCompleteObservable().subscribe(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unsubscribing stops button updates while the fragment is stopped; the next onStart
        // subscribes again.
        if (twoFactorCodeCompletionSubscription != null) {
            twoFactorCodeCompletionSubscription.unsubscribe();
        }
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
    public void showErrorMessage() {
        // Shows one fixed invalid-code text whatever the failure was, and reads it aloud for
        // accessibility. The presenter's ViewHandler hides the spinner and clears the input before
        // calling this.
        String message = getString(R.string.toolkit_android_signin_error_message_invalid_two_factor_code);
        showMessage(message);
        AccessibilityHelper.readMessage(getContext(), message);
    }

    @Override
    public void showLoading() {
        nextButton.showSpinner(true);
    }

    @Override
    public void hideLoading() {
        nextButton.showSpinner(false);
    }

    /**
     * Receives the code-completion stream: true enables the next button, false disables it.
     */
    @Override
    public void call(Boolean isValid) {
        nextButton.setEnabled(isValid);
    }

    /**
     * Called from the presenter constructor when the channel is APP; any other channel gets the
     * SMS text below.
     */
    @Override
    public void showVariantForTwoFactorAuthenticationUsingApp() {
        setInstructionLabelText(R.string.toolkit_android_signin_label_two_factor_auth_using_app);
    }

    @Override
    public void showVariantForTwoFactorAuthenticationUsingSms() {
        setInstructionLabelText(R.string.toolkit_android_signin_label_two_factor_auth_using_sms);
    }
}

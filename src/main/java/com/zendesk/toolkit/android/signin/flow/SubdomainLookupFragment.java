/*
 * Screen where the user types a subdomain and asks for its sign-in options. onCreateView wires the
 * privacy and next buttons and the input field, subscribes to the field's text changes so next is
 * enabled only with input, applies optional suffix and text overrides from the arguments, and
 * creates the presenter. The host context must implement SubdomainLookupListener, which onAttach
 * enforces and the presenter receives as its listener. The presenter then calls back into this
 * fragment for the typed subdomain, the loading state, error messages and the privacy page.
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

import com.zendesk.toolkit.android.signin.AuthenticationOptionResultType;
import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton;
import com.zendesk.toolkit.android.signin.widgets.SubdomainInputField;
import com.zendesk.util.StringUtils;

import rx.Subscription;
import rx.functions.Action1;

public class SubdomainLookupFragment extends BaseFragment
        implements SubdomainLookupContract.LookupView, View.OnClickListener, TextView.OnEditorActionListener, Action1<CharSequence> {

    private SubdomainLookupContract.LookupPresenter presenter;
    private SpinnerButton nextButton;
    private SubdomainInputField subdomainField;
    /**
     * Kept so onDestroy can end the text-change subscription.
     */
    private Subscription subdomainSubscription;

    @Override
    public void call(final CharSequence charSequence) {
        // Receives every text change from the input field, since this fragment is itself the
        // subscriber.
        updateNextButtonState(charSequence.toString());
    }

    private void initPresenter() {
        // The cast relies on the onAttach check, which has already passed by the time onCreateView
        // calls this.
        presenter = new SubdomainLookupPresenter(this, (SubdomainLookupListener) getContext());
    }

    public static SubdomainLookupFragment newInstance(final Bundle arguments) {
        final SubdomainLookupFragment fragment = new SubdomainLookupFragment();
        // With null arguments the fragment has none, and onCreateView then skips both overrides.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public boolean shouldResizeScreenOnKeyboardVisible() {
        return true;
    }

    @Override
    public boolean shouldShowTheKeyboardWhenAttached() {
        return true;
    }

    private void onKeyboardNextAction() {
        // The keyboard action uses the same gate as the button, so an empty field triggers no
        // lookup.
        if (nextButton.isEnabled()) {
            presenter.onSubdomainLookup();
        }
    }

    private void updateNextButtonState(final String input) {
        boolean nextEnabled = false;
        // Any text of length one or more enables next and clears a shown error; an empty string,
        // for example after deleting the last character, disables next and leaves any error in
        // place.
        if (StringUtils.hasLength(input)) {
            nextEnabled = true;
            subdomainField.hideErrorMessage();
        }
        nextButton.setEnabled(nextEnabled);
    }

    @Override
    public String getInputSubdomain() {
        return subdomainField.getInputSubdomain();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Failing here makes a wrong host fail at attach time instead of at the cast in
        // initPresenter.
        if (!(context instanceof SubdomainLookupListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement SubdomainLookupListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the privacy and next buttons register this listener, so any other view id is the
        // next button.
        if (view.getId() == R.id.btn_privacy_policy) {
            presenter.onPrivacyPolicyButtonClicked();
        } else {
            presenter.onSubdomainLookup();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.toolkit_android_signin_fragment_subdomain_lookup, container, false);
        view.findViewById(R.id.btn_privacy_policy).setOnClickListener(this);
        nextButton = (SpinnerButton) view.findViewById(R.id.btn_subdomain_next);
        // Stays disabled until a text change with content arrives.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        subdomainField = (SubdomainInputField) view.findViewById(R.id.subdomain_input_field);
        subdomainField.setOnEditorActionListener(this);
        subdomainSubscription = subdomainField.getTextChangesObservable().subscribe(this);
        if (subdomainField != null && getArguments() != null) {
            // Both keys are optional and read independently; the suffix is applied before the
            // text.
            if (getArguments().containsKey("toolkit_subdomain_suffix_override")) {
                final String subdomainSuffix = getArguments().getString("toolkit_subdomain_suffix_override");
                subdomainField.setSubdomainSuffix(subdomainSuffix);
            }
            if (getArguments().containsKey("toolkit_subdomain_override")) {
                final String subdomainText = getArguments().getString("toolkit_subdomain_override");
                subdomainField.setSubdomainText(subdomainText);
            }
        }
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subdomainSubscription != null) {
            subdomainSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        boolean consumed = false;
        switch (actionId) {
            // Only the IME next action is consumed; other actions return false so default editor
            // handling runs.
            case EditorInfo.IME_ACTION_NEXT:
                onKeyboardNextAction();
                consumed = true;
                break;
            default:
                break;
        }
        return consumed;
    }

    @Override
    public void showLoading(boolean shouldShow) {
        // The loading state shows both as the next button's spinner and as the field's suffix
        // highlight.
        nextButton.showSpinner(shouldShow);
        subdomainField.highlightSubdomainSuffix(shouldShow);
    }

    @Override
    public void showLookUpErrorMessage(final AuthenticationOptionResultType authenticationOptionResultType) {
        int errorMessageResId;
        // Maps each lookup result type to a message resource; for example SUBDOMAIN_NOT_FOUND
        // gives the not-found text, while ERROR and unlisted types share the generic text.
        switch (authenticationOptionResultType) {
            case SUCCESS:
                errorMessageResId = R.string.toolkit_android_signin_error_message_generic;
                break;
            case ERROR:
                errorMessageResId = R.string.toolkit_android_signin_error_message_generic;
                break;
            case SUPPORT_PRODUCT_INACTIVE:
                errorMessageResId = R.string.toolkit_android_signin_error_message_support_product_inactive;
                break;
            case ACCESS_FORBIDDEN:
                errorMessageResId = R.string.toolkit_android_signin_error_message_contact_administrator;
                break;
            case MOBILE_ACCESS_BLOCKED:
                errorMessageResId = R.string.toolkit_android_signin_error_message_access_blocked;
                break;
            case IP_REJECTED:
                errorMessageResId = R.string.toolkit_android_signin_error_message_login_ip_restrictions_enabled;
                break;
            case SUBDOMAIN_NOT_FOUND:
                errorMessageResId = R.string.toolkit_android_signin_error_message_subdomain_not_found;
                break;
            case INVALID_SUBDOMAIN:
                errorMessageResId = R.string.toolkit_android_signin_error_message_enter_valid_subdomain;
                break;
            default:
                errorMessageResId = R.string.toolkit_android_signin_error_message_generic;
                break;
        }
        subdomainField.showErrorMessage(errorMessageResId);
    }

    @Override
    public void showPrivacyPolicy() {
        // getContext can be null when detached, and show then returns without doing anything.
        PrivacyPolicyActivity.show(getContext());
    }
}

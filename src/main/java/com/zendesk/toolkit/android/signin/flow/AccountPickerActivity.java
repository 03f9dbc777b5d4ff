/*
 * Shows the signed-in account with one action button and lets the user continue with it, retry,
 * sign in with a different account, or remove it. The activity serves as both the view and the
 * interactor for an AccountPickerPresenter built in onCreate. Interactor calls go to the shared
 * auth singleton, and the presenter pushes integer states back through showViewState or
 * showViewStateOrError. Each state update first sets labels, spinner and visibility in
 * setViewState, then swaps the action button's click handler in setActionOnActionButton. Results
 * reach the caller through the success and error intents handed to the result sender.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import rx.Observable;

import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.ServerError;
import com.zendesk.toolkit.android.signin.ServerErrorBuilder;
import com.zendesk.toolkit.android.signin.UserProfile;
import com.zendesk.toolkit.android.signin.ZendeskAccount;
import com.zendesk.toolkit.android.signin.ZendeskAuth;
import com.zendesk.toolkit.android.signin.flow.AccountPickerContract.AccountInteractor;
import com.zendesk.toolkit.android.signin.flow.AccountPickerContract.AccountPickerView;
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton;

/**
 * Passed as both the view and the interactor argument to the presenter, so every UI and account
 * call the presenter makes lands back in this instance.
 */
public class AccountPickerActivity extends FlowEntryPointActivity implements AccountPickerView, AccountInteractor {

    /**
     * Created in initPresenter; the click listeners read it only when tapped, which happens after
     * onCreate has assigned it.
     */
    private AccountPickerContract.AccountPickerPresenter presenter;

    /**
     * Assigned in initViewItems from the account pane; btnAction stays null until then, which the
     * connectivity callbacks below check for.
     */
    private View btnRemoveAccount;
    private TextView labelName;
    private TextView labelSubdomain;
    private ImageView avatar;
    private SpinnerButton btnAction;

    /**
     * Both overloads show a snackbar with false as the second argument; the int version resolves
     * the string resource first.
     */
    private void showErrorMessage(int messageResId) {
        showSnackbar(getString(messageResId), false);
    }

    private void showErrorMessage(String errorMessage) {
        showSnackbar(errorMessage, false);
    }

    /**
     * Uses the layout's toolbar as the action bar with no title and an up arrow, which
     * onSupportNavigateUp turns into a back press.
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }
    }

    /**
     * The result sender wraps the success and error intents, so the presenter can report back to
     * the caller without handling intents itself. init() runs right away and immediately pushes
     * the first state, which needs the views assigned by initViewItems.
     */
    private void initPresenter() {
        AuthenticationResultSender resultSender = new AuthenticationResultSenderForCallbackIntents(this,
                extractSuccessIntent(), extractErrorIntent());
        presenter = new AccountPickerPresenter(this, this, resultSender, extractAppConfiguration());
        presenter.init();
    }

    /**
     * The remove button only asks the presenter, which opens a confirmation dialog; the account is
     * removed only when the user confirms there.
     */
    private void initViewItems() {
        View accountPane = findViewById(R.id.account_pane);
        avatar = accountPane.findViewById(R.id.avatar);
        labelName = accountPane.findViewById(R.id.user_name);
        labelSubdomain = accountPane.findViewById(R.id.account_subdomain);

        btnAction = accountPane.findViewById(R.id.btn_action);
        btnRemoveAccount = accountPane.findViewById(R.id.btn_remove_account);
        btnRemoveAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.signOut();
            }
        });

        final View btnPrivacy = accountPane.findViewById(R.id.btn_privacy_policy);
        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyPolicy();
            }
        });
    }

    /**
     * Each state gets a listener that matches the label setViewState puts on the button: continue
     * calls signInUsingCurrentAccount, try again calls tryAgain, and sign in calls
     * signInUsingNewAccount. While a token is being validated or exchanged the listener is set to
     * null, so taps do nothing until the request ends. An unknown state throws
     * IllegalStateException, as setViewState does.
     */
    private void setActionOnActionButton(int viewState) {

        View.OnClickListener onActionListener;

        switch (viewState) {

            case AccountPickerView.STATE_VALIDATING_TOKEN:
            case AccountPickerView.STATE_EXCHANGING_TOKEN:
                onActionListener = null;
                break;

            case AccountPickerView.STATE_SUCCESSFUL_VALIDATION:
                onActionListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.signInUsingCurrentAccount();
                    }
                };
                break;

            case AccountPickerView.STATE_ERROR:
            case AccountPickerView.STATE_CUSTOM_ERROR:
                onActionListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.tryAgain();
                    }
                };
                break;

            case AccountPickerView.STATE_TOKEN_REVOKED:
            case AccountPickerView.STATE_ACCOUNT_REMOVED:
                onActionListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.signInUsingNewAccount();
                    }
                };
                break;

            default:
                throw new IllegalStateException("Invalid state");
        }

        btnAction.setOnClickListener(onActionListener);
    }

    /**
     * Within each case the spinner is set first, then the account pane, then the button text and
     * any snackbar. The validating state hides the account details while loading, whereas the
     * exchanging state keeps them shown because it follows a successful validation. The error
     * parameter is read only by STATE_CUSTOM_ERROR; every other state ignores it.
     */
    private void setViewState(int state, ZendeskAccount account, UserProfile userProfile, Throwable error) {
        switch (state) {

            case AccountPickerView.STATE_VALIDATING_TOKEN:
                showLoading(true);
                showAccountDetails(false, account, userProfile);
                break;

            case AccountPickerView.STATE_EXCHANGING_TOKEN:
                showLoading(true);
                showAccountDetails(true, account, userProfile);
                break;

            case AccountPickerView.STATE_SUCCESSFUL_VALIDATION:
                showLoading(false);
                showAccountDetails(true, account, userProfile);
                btnAction.setText(R.string.toolkit_android_signin_action_continue);
                break;

            case AccountPickerView.STATE_ERROR:
                showLoading(false);
                showAccountDetails(true, account, userProfile);
                btnAction.setText(R.string.toolkit_android_signin_action_try_again);
                showErrorMessage(R.string.toolkit_android_signin_error_message_generic);
                break;

            case AccountPickerView.STATE_CUSTOM_ERROR:
                showLoading(false);
                showAccountDetails(true, account, userProfile);
                btnAction.setText(R.string.toolkit_android_signin_action_try_again);
                // The throwable from the failed token exchange is turned into a ServerError. Its
                // description is shown only when the result is non-null and the description is not
                // empty; otherwise the generic error text is used.
                final ServerError serverError = ServerErrorBuilder.getInstance().buildServerError(error);
                final String description = serverError != null && !serverError.getDescription().isEmpty() ?
                        serverError.getDescription() : getString(R.string.toolkit_android_signin_error_message_generic);
                showErrorMessage(description);
                break;

            // A revoked token hides the account pane and offers a fresh sign-in along with a
            // snackbar; the account-removed state does the same without a message, because the
            // user chose it.
            case AccountPickerView.STATE_TOKEN_REVOKED:
                showLoading(false);
                showAccountDetails(false, account, userProfile);
                btnAction.setText(R.string.toolkit_android_signin_action_sign_in);
                showErrorMessage(R.string.toolkit_android_signin_error_access_token_revoked);
                break;

            case AccountPickerView.STATE_ACCOUNT_REMOVED:
                showLoading(false);
                showAccountDetails(false, account, userProfile);
                btnAction.setText(R.string.toolkit_android_signin_action_sign_in);
                break;

            default:
                throw new IllegalStateException("Invalid state");
        }
    }

    /**
     * Visibility is applied before the null check, so a null account only toggles the pane and
     * leaves the texts from the previous state. For example, the presenter sends
     * STATE_EXCHANGING_TOKEN with a null account, so the name and subdomain set during the earlier
     * successful validation stay on screen.
     */
    private void showAccountDetails(boolean visible, ZendeskAccount account, UserProfile userProfile) {
        avatar.setVisibility(visible ? View.VISIBLE : View.GONE);
        labelName.setVisibility(visible ? View.VISIBLE : View.GONE);
        labelSubdomain.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnRemoveAccount.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (account == null) {
            return;
        }

        labelSubdomain.setText(account.getSubdomain());
        // Falls back to the account email when no profile is loaded. For example, STATE_ERROR
        // after a failed profile load passes the account with a null profile, so the email appears
        // as the name.
        labelName.setText(userProfile == null ? account.getEmail() : userProfile.getName());
    }

    private void showLoading(boolean isLoading) {
        btnAction.showSpinner(isLoading);
    }

    /**
     * Hands the configuration, theme and both callback intents to the base-class helper, with this
     * class as the activity to start.
     */
    public static void startForCallbackIntent(AppConfiguration requestingApplication, int customTheme,
                                              Activity activity, Intent successIntent, Intent errorIntent) {
        FlowEntryPointActivity.startForCallbackIntent(AccountPickerActivity.class, requestingApplication,
                customTheme, activity, successIntent, errorIntent);
    }

    /**
     * Starts the full authentication flow with the same configuration, theme and callback intents,
     * so the new account's result goes to the same caller; the presenter dismisses this activity
     * right after.
     */
    @Override
    public void authenticateNewAccount() {
        AuthenticationFlow.authenticateNewAccount(extractAppConfiguration(), extractTheme(), this,
                extractSuccessIntent(), extractErrorIntent());
    }

    @Override
    public void dismiss() {
        finish();
    }

    /**
     * Returns the singleton's observable unchanged; the presenter applies the threading.
     */
    @Override
    public Observable<ApplicationToken> exchangeApplicationToken(AppConfiguration requestingApplication) {
        return ZendeskAuth.getInstance()
                .exchangeAuthenticatedAccountByApplicationToken(requestingApplication);
    }

    @Override
    public ViewGroup getContainerView() {
        return findViewById(R.id.account_picker_content);
    }

    @Override
    public ZendeskAccount getCurrentAuthenticatedAccount() {
        return ZendeskAuth.getInstance().getAuthenticatedAccount();
    }

    @Override
    public Observable<UserProfile> loadUserProfile() {
        return ZendeskAuth.getInstance().getUserProfileForAuthenticatedAccount();
    }

    @Override
    public void notifyTokenRevoked() {
        ZendeskAuth.getInstance().notifyAuthenticationTokenRevoked();
    }

    /**
     * The action button is enabled only while a connection is available. The null check covers a
     * callback that arrives before initViewItems has assigned the button.
     */
    @Override
    public void onConnectionAvailable() {
        super.onConnectionAvailable();
        if (btnAction != null) {
            btnAction.setEnabled(true);
        }
    }

    @Override
    public void onConnectionUnavailable() {
        super.onConnectionUnavailable();
        if (btnAction != null) {
            btnAction.setEnabled(false);
        }
    }

    /**
     * initViewItems must run before initPresenter, because presenter.init() calls showViewState
     * straight away and that touches the button and labels.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolkit_android_signin_activity_account_picker);

        initActionBar();
        initViewItems();
        initPresenter();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only OK proceeds to confirmSignOut, which logs out and switches to the account-removed
     * state; cancel just closes the dialog and leaves the account in place.
     */
    @Override
    public void showDialogForSigningOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ToolkitDialog);
        builder.setTitle(R.string.toolkit_android_signin_dialog_remove_account_title);
        builder.setMessage(R.string.toolkit_android_signin_dialog_remove_account_message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.confirmSignOut();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void showPrivacyPolicy() {
        PrivacyPolicyActivity.show(this);
    }

    /**
     * Delegates with a null error, which is harmless because only STATE_CUSTOM_ERROR reads it.
     */
    @Override
    public void showViewState(int viewState, ZendeskAccount account, UserProfile userProfile) {
        showViewStateOrError(viewState, account, userProfile, null);
    }

    @Override
    public void showViewStateOrError(int viewState, ZendeskAccount account, UserProfile userProfile, Throwable error) {
        setViewState(viewState, account, userProfile, error);
        setActionOnActionButton(viewState);
    }

    /**
     * The presenter calls this only after the user confirms in the sign-out dialog.
     */
    @Override
    public void signOut() {
        ZendeskAuth.getInstance().logout();
    }
}

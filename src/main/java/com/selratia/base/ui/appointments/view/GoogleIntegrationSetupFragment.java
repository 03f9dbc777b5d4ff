/*
 * Runs a Google account integration: a local broadcast carrying account lists starts the account
 * picker, a picked account starts SetupIntegrationTask, which gets a token through GoogleAuthUtil
 * and posts it to the server, and handleIntegrationResult routes the outcome to subclass hooks or
 * to error handling. GoogleAccountsViewModel holds the account lists, the flags and the running
 * task, so they outlive recreation of the fragment. onPause and onResume detach and reattach the
 * task and replay any result it holds in pendingResult. A tagged progress dialog stays up across
 * the flow, and a result from that dialog cancels the task through onActivityResult.
 */
package com.selratia.base.ui.appointments.view;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import kotlin.reflect.KClass;
import kotlin.LazyKt;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import account.EnvironmentStore;

import com.selratia.base.FragmentComponentImpl;
import com.selratia.base.R;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.GoogleSetupTask;
import com.selratia.base.util.IntentDumper;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.TaskResult;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.io.IOException;
import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.MoreObjects;

import app.api.ApiEndpoints;

import api.ApiClient;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import app.analytics.GatheringReporter;

import app.analytics.events.ErrorReport;

import app.ui.main.ProgressDialogFragment;

public abstract class GoogleIntegrationSetupFragment extends IntentFragment {
    public static final int DEFAULT_REQUEST = 0;
    private static final String TAG = "GoogleIntegrationSetupFragment";
    private static final String PROGRESS_DIALOG_FRAGMENT_TAG = "PROGRESS_DIALOG_FRAGMENT";
    /**
     * Request codes keep the flows apart in onActivityResult: 1 is the Play services dialog, 2 the
     * account picker, 3 the auth recovery activity and 4 the progress dialog's result.
     */
    private static final int PLAY_SERVICES_UPDATE_REQUEST = 1;
    private static final int ACCOUNT_PICKING_REQUEST = 2;
    private static final int INTEGRATION_SETUP_REQUEST = 3;
    private static final int ANOTHER_DIALOG_REQUEST = 4;

    /**
     * Injected after construction; onActivityResult obtains a new SetupIntegrationTask from it for
     * each picked account and throws if it is still unset.
     */
    public FragmentComponentImpl.SwitchingProvider setupIntegrationTaskProvider;
    public EnvironmentStore integrationHelper;
    /**
     * Must be set before showPermanentError runs, which throws when it is null.
     */
    public GatheringReporter interactions;
    public final ViewModelLazy viewModelDelegate;
    public final BroadcastReceiver accountsReceiver;

    public GoogleIntegrationSetupFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The owner is resolved on first use and is this fragment itself, so the view model is
        // scoped to it; NONE skips synchronization on that first access. The store, extras and
        // factory suppliers share this one Lazy, so all three see the same owner.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(GoogleAccountsViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(owner);
        // Uses the owner's default factory when it has one, else the fragment's own
        final class DefaultFactoryProvider extends Lambda implements Function0 {
            public DefaultFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory;
                if (factoryOwner != null) {
                    defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                // Fallback when the owner has no default factory or returns null; the null check
                // turns a missing factory into an immediate exception.
                defaultViewModelProviderFactory = GoogleIntegrationSetupFragment.this.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
        // The view model is created on the first getViewModel call rather than here, which lets
        // the constructor run before the fragment is attached.
        viewModelDelegate = new ViewModelLazy<>(viewModelClass, storeProvider, new DefaultFactoryProvider(), extrasProvider);
        accountsReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Absent extras read as null, so a launch without either list leaves that field
                // null; the always-prompt flag defaults to false and is kept in isLoading, which
                // startAccountPicker passes as the picker's always-prompt argument.
                GoogleIntegrationSetupFragment.this.getViewModel().availableAccounts = intent.getParcelableArrayListExtra("allowed_accounts");
                GoogleIntegrationSetupFragment.this.getViewModel().selectedAccounts = intent.getParcelableArrayListExtra("already_integrated_accounts");
                GoogleIntegrationSetupFragment.this.getViewModel().isLoading = intent.getBooleanExtra("always_prompt_for_account", false);
                // The receiver is registered only between onResume and onPause, so a broadcast
                // sent while this fragment is paused starts nothing here.
                GoogleIntegrationSetupFragment.this.startAccountPicker();
            }
        };
    }

    public static final class IntegrationLauncher {
        /**
         * Null lists are left out of the intent, so the receiving fragment stores null for them;
         * the broadcast stays in this process and reaches only receivers registered for the same
         * action.
         */
        public static void launch(FragmentActivity context, ArrayList allowedAccounts, ArrayList alreadyIntegrated, boolean alwaysPrompt) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent("com.selratia.base.ACTION_SETUP_GOOGLE_INTEGRATION");
            if (allowedAccounts != null) {
                intent.putExtra("allowed_accounts", allowedAccounts);
            }
            if (alreadyIntegrated != null) {
                intent.putExtra("already_integrated_accounts", alreadyIntegrated);
            }
            intent.putExtra("always_prompt_for_account", alwaysPrompt);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static final class SetupIntegrationTask extends GoogleSetupTask {
        public final Context context;
        public final ApiClient authApi;
        public final ApiEndpoints serverConfig;

        public SetupIntegrationTask(Context context, ApiClient authApi, ApiEndpoints serverConfig) {
            super();
            this.context = context;
            this.authApi = authApi;
            this.serverConfig = serverConfig;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // Expects three strings in this order: account name, token scope and service name, as
            // onActivityResult passes them.
            String[] stringParams = (String[]) params;
            Intrinsics.checkNotNullParameter(stringParams, "params");
            String account = stringParams[0];
            String authTokenScope = stringParams[1];
            String serviceName = stringParams[2];
            TaskResult taskResult;
            try {
                // Every exception from here on, including the ones thrown below, is caught and
                // wrapped in a TaskResult, so the task returns errors instead of failing and the
                // caller sorts them by type.
                String token = GoogleAuthUtil.getToken(this.context, account, authTokenScope);
                Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
                // Checked after the token call and before the network post, so a cancelled task
                // does not send the token; handleIntegrationResult ignores this exception.
                if (isCancelled()) {
                    throw new GoogleIntegrationSetupFragment.UserCancelledException();
                }
                ApiEndpoints apiEndpoints = this.serverConfig;
                // appendQueryParameter percent-encodes the JSON state value, for example its
                // braces and quotes, before the URL is used.
                String endpoint = Uri.parse(ApiEndpoints.oauthCredentials.buildUrl(apiEndpoints.getDomain())).buildUpon().appendQueryParameter("state", "{\"setup_flow\": \"android\"}").toString();
                Intrinsics.checkNotNullExpressionValue(endpoint, "toString(...)");
                JsonObject body = new JsonObject();
                body.addProperty("code", token);
                body.addProperty("service_name", serviceName);
                body.addProperty("skip_redirect_uri", Boolean.TRUE);
                ApiClient.ApiResponse response = this.authApi.post(endpoint, body.toString());
                if (!response.isSuccessful()) {
                    // A 400 reply becomes InvalidGrantException carrying the token and account, so
                    // handleIntegrationResult can invalidate the token and retry; other failures
                    // keep the status code and message.
                    if (response.code() == 400) {
                        throw new GoogleIntegrationSetupFragment.InvalidGrantException(token, account);
                    }
                    throw new ApiResponseException(response.code(), response.errorMessage());
                }
                // On success the result is the raw response body, which handleIntegrationResult
                // later passes to onAuthTokenReceived.
                taskResult = new TaskResult<>(response.body());
            } catch (Exception e) {
                taskResult = new TaskResult<>(e);
            }
            return taskResult;
        }
    }

    public static final class UserCancelledException extends Exception {
    }

    /**
     * Thrown for a 400 reply; authCode is the token to invalidate and accountName the account to
     * offer again.
     */
    public static final class InvalidGrantException extends Exception {
        public final String accountName;
        public final String authCode;

        public InvalidGrantException(String authCode, String accountName) {
            super();
            Intrinsics.checkNotNullParameter(accountName, "accountName");
            this.authCode = authCode;
            this.accountName = accountName;
        }

        @Override
        public final String toString() {
            // Only the account goes into the text, so the token stays out of the Log.e output,
            // which prints this string.
            com.google.common.base.MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
            helper.add("account", this.accountName);
            String text = helper.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            return text;
        }
    }

    /**
     * Client id and scopes build the token scope string in onActivityResult; getServiceName is
     * sent to the server as service_name.
     */
    public abstract String getClientId();

    public abstract String getServiceName();

    public abstract ImmutableList getApiScopes();

    /**
     * Returns the same view model instance for this fragment's store, also after the fragment is
     * recreated.
     */
    public final GoogleAccountsViewModel getViewModel() {
        return (GoogleAccountsViewModel) viewModelDelegate.getValue();
    }

    public final boolean checkPlayServicesAvailable() {
        Context requireContext = requireContext();
        int ignored = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // Returns true only on SUCCESS; for every other code it shows a dialog or an error and
        // returns false, so callers just stop.
        int resultCode = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(requireContext, 12451000);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        if (GooglePlayServicesUtilLight.isUserRecoverableError(resultCode)) {
            FragmentActivity requireActivity = requireActivity();
            // SERVICE_MISSING while Play services may be updating is shown as SERVICE_UPDATING, so
            // the dialog reports an update in progress instead of a missing service.
            int errorCode = resultCode == ConnectionResult.SERVICE_UPDATING || (resultCode == ConnectionResult.SERVICE_MISSING && GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(requireActivity, resultCode)) ? ConnectionResult.SERVICE_UPDATING : resultCode;
            // Uses PLAY_SERVICES_UPDATE_REQUEST, which onActivityResult answers by restarting the
            // picker on RESULT_OK and with a permanent error otherwise.
            GoogleApiAvailability.getInstance().getErrorDialog(requireActivity, errorCode, PLAY_SERVICES_UPDATE_REQUEST, null).show();
        } else {
            showPermanentError(new Throwable("Google Play services not available"));
        }
        return false;
    }

    /**
     * Receives the task's result value, the server response body, after a successful setup.
     */
    public abstract void onAuthTokenReceived(String authToken);

    /** Called once the received token has been handed to {@link #onAuthTokenReceived}. */
    public void onAuthSucceeded() {
    }

    public void showPermanentError(Throwable error) {
        // The toast is shown before the reporter is read, so it appears even when a missing
        // reporter then throws.
        Toast.makeText(getActivity(), R.string.google_integration_permanent_error, Toast.LENGTH_LONG).show();
        GatheringReporter gatheringReporter = this.interactions;
        if (gatheringReporter != null) {
            gatheringReporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.GOOGLE_INTEGRATION_SETUP_ERROR, null, error));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("interactions");
            throw null;
        }
    }

    public final void handleIntegrationResult(Object result) {
        TaskResult taskResult = (TaskResult) result;
        // Called from onResume and onActivityResult with a task's pending result.
        Intrinsics.checkNotNullParameter(taskResult, "integrationResponse");
        // The progress dialog stays up while another activity continues the flow
        boolean dismissDialog = true;
        try {
            if (taskResult.failed) {
                // Rethrowing the stored exception lets the catch blocks below choose the handling
                // by its type.
                throw taskResult.exception;
            }
            Object value = taskResult.result;
            Intrinsics.checkNotNullExpressionValue(value, "getResult(...)");
            onAuthTokenReceived((String) value);
            onAuthSucceeded();
        } catch (UserRecoverableAuthException e) {
            // The dialog stays while the recovery activity runs; its result comes back as
            // INTEGRATION_SETUP_REQUEST and takes the same branch as a picked account, which
            // starts a new task.
            dismissDialog = false;
            IntentDumper.dumpIntent(e.getIntent());
            Intent recoveryIntent = e.getIntent();
            if (recoveryIntent != null) {
                startActivityForResult(recoveryIntent, INTEGRATION_SETUP_REQUEST);
            }
        } catch (UserCancelledException e) {
        } catch (InvalidGrantException e) {
            Log.e(TAG, "", e);
            // A second 400 after the retry finds the flag already cleared and falls through to
            // showPermanentError.
            if (getViewModel().autoSelectEnabled) {
                getViewModel().autoSelectEnabled = false;
                dismissDialog = false;
                // Drop the rejected token and ask for the same account again
                AccountManager.get(requireContext().getApplicationContext()).invalidateAuthToken("com.google", e.authCode);
                if (checkPlayServicesAvailable()) {
                    showProgressDialog();
                    // The picker is limited to the rejected account and does not force a prompt;
                    // its result comes back as ACCOUNT_PICKING_REQUEST and starts a new task.
                    startActivityForResult(AccountPicker.newChooseAccountIntent(null, Lists.newArrayList(new Account[]{new Account(e.accountName, "com.google")}), new String[]{"com.google"}, false, null, null, null, null), ACCOUNT_PICKING_REQUEST);
                }
            } else {
                showPermanentError(e);
            }
        } catch (IOException e) {
            Log.e(TAG, "", e);
            // An IOException, such as a network failure in getToken, counts as transient; any
            // other exception is permanent.
            showTransientError();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            showPermanentError(e);
        } finally {
            // Skipped when a recovery or retry activity continues the flow, so the same dialog
            // stays up until that flow ends.
            if (dismissDialog) {
                dismissProgressDialog();
            }
        }
    }

    public final void dismissProgressDialog() {
        // The dialog is looked up by tag in the parent manager, where showProgressDialog adds it;
        // when no dialog is found this does nothing.
        DialogFragment dialogFragment = (DialogFragment) getParentFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Requests 2 and 3 share one path, 4 is the progress dialog's result and cancels the task,
        // and any other code goes to the superclass.
        if (requestCode != PLAY_SERVICES_UPDATE_REQUEST) {
            if (requestCode != ACCOUNT_PICKING_REQUEST && requestCode != INTEGRATION_SETUP_REQUEST) {
                if (requestCode != ANOTHER_DIALOG_REQUEST) {
                    super.onActivityResult(requestCode, resultCode, intent);
                } else if (getViewModel().setupCallbacks != null) {
                    GoogleSetupTask setupCallbacks = getViewModel().setupCallbacks;
                    Intrinsics.checkNotNull(setupCallbacks);
                    // cancel(true) may interrupt the background call; doInBackground also checks
                    // isCancelled before posting.
                    setupCallbacks.cancel(true);
                    onSetupCancelled();
                }
            } else if (resultCode == Activity.RESULT_OK && intent != null) {
                IntentDumper.dumpIntent(intent);
                // The picker returns the chosen account name under authAccount; Account equality
                // compares name and type, so contains finds an already integrated account of type
                // com.google.
                String stringExtra = intent.getStringExtra("authAccount");
                Account account = new Account(stringExtra, "com.google");
                if (getViewModel().selectedAccounts != null) {
                    ArrayList<Account> selectedAccounts = getViewModel().selectedAccounts;
                    Intrinsics.checkNotNull(selectedAccounts);
                    if (selectedAccounts.contains(account)) {
                        String string = getResources().getString(R.string.google_integration_already_integrated_error, stringExtra);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // An already integrated account ends the flow with a toast and starts no
                        // task.
                        Toast.makeText(getActivity(), string, Toast.LENGTH_LONG).show();
                        dismissProgressDialog();
                        return;
                    }
                }
                onSetupStarted();
                FragmentComponentImpl.SwitchingProvider switchingProvider = this.setupIntegrationTaskProvider;
                if (switchingProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("setupIntegrationTaskProvider");
                    throw null;
                }
                SetupIntegrationTask setupIntegrationTask = (SetupIntegrationTask) switchingProvider.get();
                // Stored in the view model so the task survives fragment recreation; onPause and
                // onResume detach and reattach it.
                getViewModel().setupCallbacks = setupIntegrationTask;
                setupIntegrationTask.fragment = this;
                Object pendingResult = setupIntegrationTask.pendingResult;
                if (pendingResult != null) {
                    // A result already stored in the task is handled before the task runs.
                    handleIntegrationResult(pendingResult);
                }
                // The scopes are joined with spaces; for example, client id abc and scopes s1 and
                // s2 give oauth2:server:client_id:abc:api_scope:s1 s2.
                setupIntegrationTask.execute(new String[]{stringExtra, "oauth2:server:client_id:" + getClientId() + ":api_scope:" + CollectionsKt.joinToString(getApiScopes(), " ", "", "", -1, "...", null), getServiceName()});
            } else {
                // A cancelled picker or missing data only closes the dialog.
                dismissProgressDialog();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // After a successful Play services fix the picker starts again with the stored account
            // lists.
            startAccountPicker();
        } else {
            showPermanentError(new Throwable("Google Play services init error"));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so only a resumed fragment reacts to launch
        // broadcasts.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.accountsReceiver);
        GoogleSetupTask setupCallbacks = getViewModel().setupCallbacks;
        if (setupCallbacks != null) {
            // Detaching leaves the task without a reference to this fragment while it is paused or
            // being recreated.
            setupCallbacks.fragment = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        IntentFilter filter = new IntentFilter("com.selratia.base.ACTION_SETUP_GOOGLE_INTEGRATION");
        broadcastManager.registerReceiver(this.accountsReceiver, filter);
        GoogleSetupTask setupCallbacks = getViewModel().setupCallbacks;
        if (setupCallbacks != null) {
            setupCallbacks.fragment = this;
            // Any result the task holds in pendingResult is handled on resume.
            Object pendingResult = setupCallbacks.pendingResult;
            if (pendingResult != null) {
                handleIntegrationResult(pendingResult);
            }
        }
    }

    /**
     * Empty by default; runs after a progress dialog result has cancelled the task.
     */
    public void onSetupCancelled() {
    }

    /**
     * Empty by default; runs before a new task is obtained for a picked account.
     */
    public void onSetupStarted() {
    }

    /**
     * Used for IOException failures, while every other failure goes to showPermanentError.
     */
    public void showTransientError() {
        Toast.makeText(getActivity(), R.string.google_integration_transient_error, Toast.LENGTH_LONG).show();
    }

    public final void startAccountPicker() {
        // Each flow that starts here may retry a rejected code once (see handleIntegrationResult)
        getViewModel().autoSelectEnabled = true;
        if (checkPlayServicesAvailable()) {
            showProgressDialog();
            // availableAccounts limits the choice, and null allows any Google account; isLoading
            // carries the always-prompt flag from the launch broadcast.
            startActivityForResult(AccountPicker.newChooseAccountIntent(null, getViewModel().availableAccounts, new String[]{"com.google"}, getViewModel().isLoading, null, null, null, null), ACCOUNT_PICKING_REQUEST);
        }
    }

    public final void showProgressDialog() {
        // The tag lookup keeps it to one dialog, so a restart such as the invalid-grant retry
        // reuses the open one.
        if (getParentFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG) == null) {
            String string = getString(R.string.please_wait_dialog);
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("message", string);
            // Cancellable, and the target fragment with ANOTHER_DIALOG_REQUEST routes any result
            // the dialog sends to onActivityResult, where request 4 cancels the task.
            bundle.putBoolean("cancellable", true);
            progressDialogFragment.setArguments(bundle);
            progressDialogFragment.setTargetFragment(this, ANOTHER_DIALOG_REQUEST);
            progressDialogFragment.show(getParentFragmentManager(), PROGRESS_DIALOG_FRAGMENT_TAG);
        }
    }
}

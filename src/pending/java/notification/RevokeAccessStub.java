/*
 * Answers binder transactions for a revocation service. Each handled code first runs checkCaller.
 * One code clears stored preferences. The other revokes access for the stored Google account, or
 * for none, through a freshly built sign-in client and links the resulting pending result to a
 * task completion. Handled codes return true; others return false to the base binder.
 */
package notification;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.RevocationBoundService;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import apiutil.ObjectUtils;
import apiutil.ResultCallback;
import binder.TransactionBinder;
import gmsapi.ApiClientSettings;
import gmsapi.BaseApi;
import gmsapi.StatusPendingResult;
import gmsinternal.ApiManager;
import app.gms.errors.ResultDelivery;
import animation.listeners.ViewUtils;
import logging.Logger;
import app.signin2.GoogleSignIn;
import signin.GoogleSignInClient;
import tasks.TaskCompletion;

/**
 * Subclasses must be RevokeAccessService, because dispatchTransaction casts this to it.
 */
abstract public class RevokeAccessStub extends TransactionBinder {
    public RevokeAccessStub(String descriptor) {
        super(descriptor);
    }

    // code 1 revokes the signed-in account's access, code 2 clears the stored sign-in data
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                ((RevokeAccessService) this).checkCaller();
                CompanyRelations.getInstance(((RevokeAccessService) this).service).clearPreferences();
            }
        } else {
            ((RevokeAccessService) this).checkCaller();
            SignInStore store = SignInStore.of(((RevokeAccessService) this).service);
            GoogleSignInAccount account = store.getAccount();
            // The default sign-in options apply unless an account is stored; then the stored
            // options are used.
            GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
            if (account != null) {
                options = store.getOptions();
            }

            ObjectUtils.checkNotNull(options);
            ApiClientSettings<GoogleSignInOptions> signInApi = GoogleSignIn.SIGN_IN_API;
            ResultDelivery resultDelivery = new ResultDelivery();
            Looper mainLooper = Looper.getMainLooper();
            BaseApi.CallbackHandler delivery = new BaseApi.CallbackHandler(resultDelivery, mainLooper);
            RevocationBoundService service = ((RevokeAccessService) this).service;
            GoogleSignInClient client = new GoogleSignInClient(service, null, signInApi, options, delivery);

            BasePendingResult result;
            if (account != null) {
                boolean revokeByToken;
                // Sign-in state 3 selects revoking by refresh token; any other state sends a
                // revoke request through the API manager instead.
                if (client.getSignInState() == 3) {
                    revokeByToken = true;
                } else {
                    revokeByToken = false;
                }

                Object[] logArgs = new Object[0];
                Logger log = RevokeHelper.LOG;
                if (log.minLevel <= 3) {
                    log.debug("Revoking access", logArgs);
                }

                ApiManager apiManager = client.apiManager;
                Context context = client.context;
                // The token is read before the local state is cleared on the next line, so the
                // token-based revoke still has it.
                String refreshToken = SignInStore.of(context).getString("refreshToken");
                RevokeHelper.clearLocalState(context);
                if (revokeByToken) {
                    if (refreshToken == null) {
                        Logger tokenLog = RevokeTokenRunnable.LOG;
                        // With no token, the result is completed at once with non-success status
                        // 4; the check confirms that status is not a success.
                        Status status = new Status(4);
                        ObjectUtils.checkArgument("Status code must not be SUCCESS", !status.getStatus().isSuccess());
                        result = new StatusPendingResult(status);
                        result.f(status);
                    } else {
                        RevokeTokenRunnable revokeTask = new RevokeTokenRunnable(refreshToken);
                        (new Thread(revokeTask)).start();
                        result = revokeTask.result;
                    }
                } else {
                    result = new RevokeResult(apiManager);
                    apiManager.handler.sendMessage(1, result);
                }
            } else {
                ApiManager apiManager = client.apiManager;
                Context context = client.context;
                boolean revokeByToken;
                if (client.getSignInState() == 3) {
                    revokeByToken = true;
                } else {
                    revokeByToken = false;
                }

                // With no stored account, the helper builds the revoke result itself from the same
                // state test.
                result = RevokeHelper.revokeAccess(apiManager, context, revokeByToken);
            }

            ViewUtils listener = new ViewUtils();
            TaskCompletion completion = new TaskCompletion();
            // Whichever branch produced the result, this callback links it to a task completion.
            result.a(new ResultCallback(result, completion, listener));
        }

        // Both handled codes report true.
        return true;
    }
}

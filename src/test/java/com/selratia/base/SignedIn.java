package com.selratia.base;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.SyncResult;
import android.os.Bundle;

import com.selratia.base.api.model.User2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.migrations.MigrationDependencies;
import com.selratia.base.sync.SyncService;
import com.selratia.base.sync.SyncStartTypes;
import com.selratia.base.users.UserSystemTagArray;

import com.google.gson.Gson;

import java.util.Collections;

import org.robolectric.Robolectric;

import account.AccountSyncer;
import account.SyncUserResult;
import app.enums.ActorType;

/**
 * The shared test helper that starts a job's test signed in, the way the sign-in stores the account
 * (AccountSetupUseCase's success: the "com.pipejump" account named by the user's e-mail, its token, and
 * AccountSyncer's rows for the user and the account).
 */
public final class SignedIn {
    public static final long USER_ID = 11L;
    public static final long ACCOUNT_ID = 7L;
    public static final String EMAIL = "ann@acme.example";

    private SignedIn() {
    }

    public static Account signIn(Application application) throws Exception {
        StartApp.installProviders(application);
        ApplicationComponentImpl root = (ApplicationComponentImpl) BaseApplication.instance.appComponent;
        User2 user = new User2();
        user.id = USER_ID;
        user.name = "Ann Smith";
        user.email = EMAIL;
        user.accountId = ACCOUNT_ID;
        user.identityType = ActorType.PERSON;
        user.systemTags = UserSystemTagArray.EMPTY;
        com.selratia.base.api.model.Account profile = new Gson().fromJson(
                "{\"id\": " + ACCOUNT_ID + ", \"name\": \"Acme\", \"currency_iso\": \"USD\"}", com.selratia.base.api.model.Account.class);
        Account account = new Account(EMAIL, "com.pipejump");
        AccountManager accountManager = AccountManager.get(application);
        accountManager.addAccountExplicitly(account, null, null);
        accountManager.setAuthToken(account, "pipejump", "token-1");
        new AccountSyncer(new MigrationDependencies(application), root.getContentResolver(), root.getPreferences(), application)
                .syncAccount(account, new SyncUserResult(profile, user, Collections.emptyList(), Collections.emptyList(), null, null, null));
        return account;
    }

    /**
     * Runs one sync for the signed-in account as the system runs it: the declared SyncService's
     * adapter performs it on this thread, started as the user's manual sync.
     */
    public static SyncResult sync(Application application) {
        SyncService service = Robolectric.setupService(SyncService.class);
        Account account = AccountManager.get(application).getAccountsByType("com.pipejump")[0];
        Bundle extras = new Bundle();
        extras.putString("sync_start_type", SyncStartTypes.MANUAL.getType());
        SyncResult result = new SyncResult();
        ContentProviderClient client = application.getContentResolver().acquireContentProviderClient(ProviderContract.AUTHORITY);
        try {
            service.syncAdapter.onPerformSync(account, extras, ProviderContract.AUTHORITY, client, result);
        } finally {
            client.close();
        }
        return result;
    }
}

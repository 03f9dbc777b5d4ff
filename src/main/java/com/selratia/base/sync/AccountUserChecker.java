/*
 * Decides whether the device account still matches a user on the server and, when it does, passes
 * a freshly built user snapshot to the syncer. Local rows are counted first, and one current-user
 * row with one account row means there is nothing to check. Otherwise it fetches the core startup
 * JSON and searches the account's users for an e-mail equal to the account name. On a match it
 * fetches the mobile startup payload and builds a SyncUserResult from both responses. A failed
 * core request throws, while a failed second request falls back to MobileStartup.EMPTY.
 */
package com.selratia.base.sync;

import kotlin.collections.CollectionsKt;
import android.accounts.Account;

import account.AccountSyncer;
import account.MobileStartup;
import account.SyncUserResult;
import api.ApiClient;
import com.selratia.base.BaseApplication;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ApiResponseException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import cursors.SafeCursor;
import query.QueryBuilder;
import app.api.ApiEndpoints;
import com.selratia.base.util.gson.UserJsonListener;
import provider.uris.CurrentUserTable;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class AccountUserChecker {
    /**
     * Supplies the Gson instance, the endpoint URL builder and the HTTP client used for both
     * startup requests.
     */
    public final SyncClientConfig config;
    /**
     * Receives the account and its SyncUserResult whenever a matching user is found.
     */
    public final AccountSyncer userSyncListener;

    public AccountUserChecker(SyncClientConfig syncClientConfig, AccountSyncer accountSyncer) {
        this.config = syncClientConfig;
        this.userSyncListener = accountSyncer;
    }

    // Returns true when the startup data has no user matching the account's e-mail
    public final boolean syncUsers(Account accountManagerAccount) throws NullAuthTokenException, ApiResponseException, IOException {
        // Only the number of rows flagged as current user matters here, so the projection is
        // limited to id.
        QueryBuilder queryBuilder = new QueryBuilder(CurrentUserTable.CONTENT_URI);
        queryBuilder.projection("id");
        queryBuilder.selection.where("is_current_user=1", new Object[0]);
        SafeCursor currentUserCursor = queryBuilder.perform(BaseApplication.instance.getContentResolver());
        int currentUserCount;
        try {
            currentUserCount = currentUserCursor.getRowCount();
        } finally {
            // Closing in finally releases the cursor even if counting throws.
            currentUserCursor.close();
        }
        QueryBuilder queryBuilder2 = new QueryBuilder(ProviderContract.AccountUris.CONTENT_URI);
        queryBuilder2.projection("id");
        SafeCursor userCursor = queryBuilder2.perform(BaseApplication.instance.getContentResolver());
        int userCount;
        try {
            userCount = userCursor.getRowCount();
        } finally {
            userCursor.close();
        }
        // Exactly one current user and exactly one account row means local data is already
        // consistent, so no request is made and no mismatch is reported. For example, counts of 1
        // and 0 fall through to the server check.
        if (currentUserCount == 1 && userCount == 1) {
            return false;
        }
        String name = accountManagerAccount.name;
        SyncClientConfig syncClientConfig = this.config;
        Gson gson = syncClientConfig.gson;
        ApiEndpoints sessionStore = syncClientConfig.sessionStore;
        String startupUrl = ApiEndpoints.coreStartup.buildUrl(sessionStore.getDomain());
        ApiClient apiClient = syncClientConfig.apiClient;
        ApiClient.ApiResponse response = apiClient.get(startupUrl);
        // A non-success status becomes an ApiResponseException carrying the status code and error
        // message, so no user lookup happens on a failed response.
        if (!response.isSuccessful()) {
            throw new ApiResponseException(response.code(), response.errorMessage());
        }
        // The body must contain a startup object holding an account object with a users array; the
        // account object is kept because the Account model is parsed from it later.
        JsonObject accountJson = JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject("startup").getAsJsonObject("account");
        JsonArray users = accountJson.getAsJsonArray("users");
        // Each users element is mapped lazily to its nested user object, so extraction stops at
        // the first match found below.
        kotlin.sequences.Sequence userSequence = kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(users), UserJsonExtractor.USER_EXTRACTOR);
        Iterator iterator = userSequence.iterator();
        SyncUserResult syncUserResult;
        Object user;
        // Find the first user whose e-mail matches the account name, ignoring case
        do {
            boolean hasNext = iterator.hasNext();
            // Reset on every pass so the result stays null unless a matching user leads to one
            // being built.
            syncUserResult = null;
            if (!hasNext) {
                user = null;
                break;
            }
            Object next = iterator.next();
            user = next;
        } while (!kotlin.text.StringsKt.equals(((JsonObject) user).get("email").getAsString(), name, true));
        JsonObject userJson = (JsonObject) user;
        if (userJson != null) {
            // The matched user JSON is handed to UserJsonListener before it is deserialised into a
            // User.
            UserJsonListener.handle(userJson);
        } else {
            userJson = null;
        }
        if (userJson != null) {
            MobileStartup mobileStartup;
            try {
                // Any failure of this second request, including a non-success status or a parse
                // error caught as Throwable, yields MobileStartup.EMPTY, so a matched user still
                // produces a result.
                ApiClient.ApiResponse startupResponse = apiClient.get(ApiEndpoints.startup.buildUrl(sessionStore.getDomain()));
                if (startupResponse.isSuccessful()) {
                    mobileStartup = gson.fromJson(startupResponse.body(), MobileStartup.class);
                } else {
                    mobileStartup = MobileStartup.EMPTY;
                }
            } catch (Throwable e) {
                mobileStartup = MobileStartup.EMPTY;
            }
            Object list = mobileStartup.leadsStatuses;
            com.selratia.base.api.model.Account userProfile2 = gson.fromJson(accountJson, com.selratia.base.api.model.Account.class);
            User user2 = gson.fromJson(userJson, User.class);
            Object list2 = mobileStartup.validationRulesConfigurations;
            AccountPlan accountPlan = mobileStartup.subscription;
            VoicePreference voicePreference = mobileStartup.voicePreferences;
            AccountInfo accountInfo = mobileStartup.mapAccountInfo;
            // Combines the account and user from the core startup with lead statuses, validation
            // rules, plan, voice preferences and account info from the mobile startup.
            syncUserResult = new SyncUserResult(userProfile2, user2, (List) list, (List) list2, accountPlan, voicePreference, accountInfo);
        }
        // Non-null only when a user matched; the syncer gets the result, and the method reports no
        // mismatch.
        if (syncUserResult != null) {
            this.userSyncListener.syncAccount(accountManagerAccount, syncUserResult);
            return false;
        }
        // Reached only when no user's e-mail matched the account name.
        return true;
    }
}

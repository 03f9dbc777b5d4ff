/*
 * Fetches the startup payload for a newly authenticated session and merges it with the account and
 * user carried by the authentication result into a SyncUserResult. The startup call is
 * best-effort. Any thrown error, unsuccessful response or null parse result makes every
 * startup-derived field come from MobileStartup.EMPTY.
 */
package account;

import app.api.ApiEndpoints;
import api.ApiClient;

import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.AuthenticationResult;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.VoicePreference;
import com.google.gson.Gson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDataLoader {
    public final ApiClient clientFactory;
    public final ApiEndpoints environmentStore;
    public final Gson gson;

    public AccountDataLoader(Gson gson, ApiEndpoints environmentStore, ApiClient clientFactory) {
        this.clientFactory = clientFactory;
        this.environmentStore = environmentStore;
        this.gson = gson;
    }

    /**
     * Network and parse failures never escape this method. The only thrown failure is the null
     * check on the authentication argument.
     */
    public final SyncUserResult loadAccountData(AuthenticationResult.AuthenticationSuccess authentication) {
        Intrinsics.checkNotNullParameter(authentication, "authentication");
        MobileStartup mobileStartup;
        try {
            ApiClient clientFactory = this.clientFactory;
            ApiEndpoints environmentStore = this.environmentStore;
            ApiClient.ApiResponse request = clientFactory.get(ApiEndpoints.startup.buildUrl(environmentStore.getDomain()));
            request.builder.header("X-Selratia-Token", authentication.token);
            String sessionUuid = authentication.sessionUuid;
            // The device UUID header is optional and is left out when the session carries none.
            if (sessionUuid != null) {
                request.builder.header("X-Basecrm-Device-UUID", sessionUuid);
            }
            mobileStartup = null;
            if (request.isSuccessful()) {
                mobileStartup = this.gson.fromJson(request.body(), MobileStartup.class);
            }
            // Gson can return null, for example for an empty body, so a null result is mapped to
            // EMPTY as well.
            mobileStartup = mobileStartup != null ? mobileStartup : MobileStartup.EMPTY;
        } catch (Throwable th) {
            mobileStartup = MobileStartup.EMPTY;
        }
        List<LeadStatus> leadsStatuses = mobileStartup.leadsStatuses;
        List<ResourceSchema> validationRules = mobileStartup.validationRulesConfigurations;
        AccountPlan subscription = mobileStartup.subscription;
        VoicePreference voicePreferences = mobileStartup.voicePreferences;
        AccountInfo mapAccountInfo = mobileStartup.mapAccountInfo;
        Account account = authentication.account;
        User user = authentication.user;
        return new SyncUserResult(account, user, leadsStatuses, validationRules, subscription, voicePreferences, mapAccountInfo);
    }
}

/*
 * Keeps one account in a private SharedPreferences file, one string entry per payload key, and
 * uses AccountDataBuilder to convert between the account and a key-to-value map. load returns null
 * until an account id is stored, and clear tells the removal listener which account it removed.
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

class PreferencesAccountStore implements ZendeskAccountStore {

    private static final String PREFERENCES_NAME = "toolkit_android_signin_account";

    private static final AccountDataBuilder.PayloadKeysHolder PAYLOAD_KEYS = new AccountDataBuilder.PayloadKeysHolder(
            "account_id", "user_id", "email", "subdomain", "role", "authentication_token");

    private final SharedPreferences preferences;
    private AccountRemovedListener accountRemovedListener;

    public PreferencesAccountStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public ZendeskAccount load() {
        // The account id key marks that a saved account exists; without it there is nothing to
        // rebuild.
        if (!preferences.contains(PAYLOAD_KEYS.accountIdKey)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        final Map<String, String> payload = (Map<String, String>) preferences.getAll();
        return AccountDataBuilder.buildFromAccountPayload(payload, PAYLOAD_KEYS);
    }

    @Override
    public void save(ZendeskAccount account) {
        if (account == null) {
            return;
        }
        // Clearing first drops any key the new payload lacks, so no field from an earlier account
        // survives.
        final SharedPreferences.Editor editor = preferences.edit().clear();
        for (Map.Entry<String, String> entry : AccountDataBuilder.buildAccountPayload(account, PAYLOAD_KEYS).entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public void clear() {
        // Loaded before clearing so the listener can be given the account that went away.
        final ZendeskAccount account = load();
        preferences.edit().clear().apply();
        if (account != null && accountRemovedListener != null) {
            accountRemovedListener.onAccountRemoved(account);
        }
    }

    @Override
    public void setAccountRemovedListener(AccountRemovedListener listener) {
        this.accountRemovedListener = listener;
    }
}

/*
 * Converts a ZendeskAccount to and from a flat string map, and formats the name given to stored
 * accounts. The six map keys come from a PayloadKeysHolder. A payload reads back correctly only
 * with a holder that carries the same key strings as the one that built it.
 */
package com.zendesk.toolkit.android.signin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class AccountDataBuilder {
    /**
     * The first slot takes the subdomain and the second takes the email.
     */
    private static final String ACCOUNT_NAME_FORMAT = "%s %s";

    private AccountDataBuilder() {
        // Ensures static access only
    }

    public static String buildAccountName(final String email, final String subdomain) {
        return String.format(Locale.US, ACCOUNT_NAME_FORMAT, subdomain, email);
    }

    /**
     * Null fields are stored as null values, which HashMap allows. If two holder keys are equal,
     * the later field overwrites the earlier one.
     */
    public static Map<String, String> buildAccountPayload(ZendeskAccount account,
                                                          PayloadKeysHolder payloadKeysHolder) {
        Map<String, String> payload = new HashMap<>();

        String accountId = account.getAccountId();
        String userId = account.getUserId();
        String email = account.getEmail();
        String subdomain = account.getSubdomain();
        String role = account.getRole();
        String authenticationToken = account.getAuthenticationToken();

        payload.put(payloadKeysHolder.accountIdKey, accountId);
        payload.put(payloadKeysHolder.userIdKey, userId);
        payload.put(payloadKeysHolder.emailKey, email);
        payload.put(payloadKeysHolder.subdomainKey, subdomain);
        payload.put(payloadKeysHolder.roleKey, role);
        payload.put(payloadKeysHolder.authTokenKey, authenticationToken);

        return payload;
    }

    /**
     * Absent keys read back as null, and no field is checked before the account is built.
     */
    public static ZendeskAccount buildFromAccountPayload(Map<String, String> payload,
                                                         PayloadKeysHolder payloadKeysHolder) {
        String accountId = payload.get(payloadKeysHolder.accountIdKey);
        String userId = payload.get(payloadKeysHolder.userIdKey);
        String email = payload.get(payloadKeysHolder.emailKey);
        String subdomain = payload.get(payloadKeysHolder.subdomainKey);
        String role = payload.get(payloadKeysHolder.roleKey);
        String authenticationToken = payload.get(payloadKeysHolder.authTokenKey);

        return new ZendeskAccount(accountId, userId, email, subdomain, role, authenticationToken);
    }

    /**
     * Holds the key name for each account field; the static methods read these package-private
     * fields directly.
     */
    public static class PayloadKeysHolder {

        final String accountIdKey;
        final String userIdKey;
        final String emailKey;
        final String subdomainKey;
        final String roleKey;
        final String authTokenKey;

        public PayloadKeysHolder(String accountIdKey,
                                 String userIdKey,
                                 String emailKey,
                                 String subdomainKey,
                                 String roleKey,
                                 String authTokenKey) {
            this.accountIdKey = accountIdKey;
            this.userIdKey = userIdKey;
            this.emailKey = emailKey;
            this.subdomainKey = subdomainKey;
            this.roleKey = roleKey;
            this.authTokenKey = authTokenKey;
        }
    }
}

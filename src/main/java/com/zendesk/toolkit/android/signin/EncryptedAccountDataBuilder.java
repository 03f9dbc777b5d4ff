/*
 * Converts a ZendeskAccount to an encrypted Base64 string and back. buildEncryptedPayload maps the
 * account to key-value pairs through AccountDataBuilder, encrypts them with MapCipher and
 * Base64-encodes the result. extractFromEncryptedPayload undoes these steps in reverse order.
 */
package com.zendesk.toolkit.android.signin;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

final class EncryptedAccountDataBuilder {

    /**
     * Both directions use this one key set, so a payload can only be read back with the key names
     * it was written with.
     */
    private static final AccountDataBuilder.PayloadKeysHolder PAYLOAD_KEYS_CARRIER = new AccountDataBuilder.PayloadKeysHolder(
            "com.zendesk.toolkit.android.signin.accountOptions.keys.accountId",
            "com.zendesk.toolkit.android.signin.accountOptions.keys.userId",
            "com.zendesk.toolkit.android.signin.accountOptions.keys.email",
            "com.zendesk.toolkit.android.signin.accountOptions.keys.subdomain",
            "com.zendesk.toolkit.android.signin.accountOptions.keys.role",
            "com.zendesk.toolkit.android.signin.accountOptions.keys.token"
    );

    private EncryptedAccountDataBuilder() {
    }

    public static String buildEncryptedPayload(String hash, ZendeskAccount account) {
        // A null argument yields null instead of an exception.
        if (account == null || hash == null) {
            return null;
        }

        final Serializable encryptedDataMap = MapCipher.encrypt(hash, AccountDataBuilder.buildAccountPayload(account, PAYLOAD_KEYS_CARRIER));
        try {
            return Base64Parser.parseToBase64(encryptedDataMap);
        } catch (IOException ex) {
            return null;
        }
    }

    public static ZendeskAccount extractFromEncryptedPayload(String binaryEncryptionKey, String encryptedPayload) {
        if (binaryEncryptionKey == null || encryptedPayload == null) {
            return null;
        }

        try {
            final Map<String, String> decryptedDataMap = MapCipher.decrypt(binaryEncryptionKey, Base64Parser.parseFromBase64(encryptedPayload, Serializable.class));
            return AccountDataBuilder.buildFromAccountPayload(decryptedDataMap, PAYLOAD_KEYS_CARRIER);
        } catch (Exception ignored) {
            return null;
        }
    }
}

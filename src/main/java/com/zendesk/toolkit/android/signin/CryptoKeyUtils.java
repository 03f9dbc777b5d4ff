/*
 * Derives byte arrays from a text key: buildInitializationBuffer pads or cuts the key to a
 * requested length, and buildSalt reverses it. Both reject keys shorter than two characters with
 * IllegalArgumentException.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.util.StringUtils;

final class CryptoKeyUtils {

    private static final int MINIMUM_KEY_LENGTH = 2;

    private CryptoKeyUtils() { }

    public static byte[] buildInitializationBuffer(String key, int length) {
        if (StringUtils.isEmpty(key) || key.length() < MINIMUM_KEY_LENGTH) {
            throw new IllegalArgumentException("Key has to be at least 2 long");
        }

        if (length < MINIMUM_KEY_LENGTH) {
            throw new IllegalArgumentException("Length can't be less than 2");
        }

        String initializationBuffer = key;
        // A short key is padded with the digits 0 to 9, repeating, so key "ab" with length 5 gives
        // "ab012". A longer key is cut, so "abcdef" with length 4 gives "abcd".
        if (key.length() < length) {
            StringBuilder builder = new StringBuilder(key);
            int i = 0;
            int missingCharacters = length - key.length();
            while (i < missingCharacters) {
                builder.append(i % 10);
                i = i + 1;
            }
            initializationBuffer = builder.toString();
        } else {
            if (key.length() > length) {
                initializationBuffer = key.substring(0, length);
            }
        }
        // The byte count equals length only when every character takes one byte in the platform
        // default charset.
        return initializationBuffer.getBytes();
    }

    public static byte[] buildSalt(String key) {
        if (StringUtils.isEmpty(key) || key.length() < MINIMUM_KEY_LENGTH) {
            throw new IllegalArgumentException("Key has to be at least 2 long");
        }

        // The salt is the key reversed; for example, "abc" gives "cba".
        return new StringBuilder(key).reverse().toString().getBytes();
    }
}

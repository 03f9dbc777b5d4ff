/*
 * Encrypts a string map into a javax.crypto SealedObject and decrypts it back, using a password.
 * Both directions call buildCipher, which builds the AES key and IV from the key string alone.
 * Decryption therefore needs the same string used for encryption. Bad arguments throw
 * IllegalArgumentException. Any crypto, cast or type failure inside becomes a null return, so
 * callers must treat null as failure to encrypt or decrypt.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.util.StringUtils;

import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class MapCipher {

    private static final String AES = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String ALGORITHM = "PBKDF2withHmacSHA1";

    private static final int ITERATIONS = 100;
    private static final int KEY_LENGTH = 128;
    private static final int INITIALIZATION_VECTOR_SIZE = 16;

    private MapCipher() {
    }

    /**
     * Derives a 128-bit key with PBKDF2-HMAC-SHA1 over 100 iterations, then uses it as an AES key
     * in CBC mode with PKCS5 padding. Both the salt and the 16-byte IV come from CryptoKeyUtils
     * applied to the key string, so no random material has to be stored beside the ciphertext.
     */
    private static Cipher buildCipher(int cipherMode, String key) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        byte[] salt = CryptoKeyUtils.buildSalt(key);
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        KeySpec spec = new PBEKeySpec(key.toCharArray(), salt, ITERATIONS, KEY_LENGTH);
        SecretKey secretKey = factory.generateSecret(spec);
        SecretKeySpec secret = new SecretKeySpec(secretKey.getEncoded(), AES);
        byte[] initializationVector = CryptoKeyUtils.buildInitializationBuffer(key, INITIALIZATION_VECTOR_SIZE);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initializationVector);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(cipherMode, secret, ivParameterSpec);
        return cipher;
    }

    public static Map<String, String> decrypt(String key, Serializable mapBytes) {
        if (mapBytes == null) {
            throw new IllegalArgumentException("Map can't be null");
        }
        // The minimum reuses the IV size: a 15-character key is rejected before any crypto work,
        // while a 16- or 40-character key is accepted.
        if (StringUtils.isEmpty(key) || key.length() < INITIALIZATION_VECTOR_SIZE) {
            throw new IllegalArgumentException("Key has to be 16 characters long");
        }
        try {
            Cipher cipher = buildCipher(Cipher.DECRYPT_MODE, key);
            // An input that is not a SealedObject throws ClassCastException here, and the catch
            // below returns null for it.
            SealedObject sealedObject = (SealedObject) mapBytes;
            Object object = sealedObject.getObject(cipher);
            if (object instanceof Map) {
                Map map = (Map) object;
                // Only the first entry's key and value are type-checked. An empty map makes next()
                // throw NoSuchElementException, which the catch turns into null.
                Object keyObject = map.keySet().iterator().next();
                Object valueObject = map.get(keyObject);
                if (keyObject instanceof String && valueObject instanceof String) {
                    return map;
                }
            }
            // Reached when the decrypted object is not a Map, or its first entry is not String to
            // String.
            return null;
        } catch (Exception e) {
            // Collapse any throwable to null because anything that goes wrong here means that we were unable to decrypt
            // the bytes and need to return null.
            return null;
        }
    }

    public static Serializable encrypt(String key, Map<?, ?> map) {
        if (map == null) {
            throw new IllegalArgumentException("Map can't be null");
        }
        // SealedObject serializes its contents, so the map must be Serializable. A HashMap passes,
        // and a map that isn't Serializable is rejected here rather than failing inside the try.
        if (!(map instanceof Serializable)) {
            throw new IllegalArgumentException("Map has to be Serializable");
        }
        if (StringUtils.isEmpty(key) || key.length() < INITIALIZATION_VECTOR_SIZE) {
            throw new IllegalArgumentException("Key has to be 16 characters long");
        }
        try {
            Cipher cipher = buildCipher(Cipher.ENCRYPT_MODE, key);
            // The key and IV are the ones decrypt rebuilds from the same key string, which is what
            // lets it open this object.
            return new SealedObject((Serializable) map, cipher);
        } catch (Exception e) {
            // Collapse any throwable to null because anything that goes wrong here means that we were unable to encrypt
            // the bytes and need to return null.
            return null;
        }

    }
}

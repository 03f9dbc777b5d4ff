/*
 * Base for text message models, holding the conversation, body and checksum columns, with a static
 * checksum built from address, time and body. The address is normalized to its national number
 * where possible and hashed as UTF-8. Then come the timestamp in whole seconds as eight bytes and
 * the UTF-8 body, so the same three inputs give the same checksum.
 */
package com.selratia.base.api.model;

import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import checks.Preconditions;
import org.chalup.microorm.annotations.Column;
import hashing.DigestFunction;
import hashing.HashFunctions;
import com.google.gson.annotations.SerializedName;
import kotlin.text.Charsets;

public abstract class TextMessage extends BaseModel {

    @Column(treatNullAsDefault = true, value = "android_local_id")
    public String androidLocalId;

    @Column(value = "conversation_id")
    @SerializedName("conversation_id")
    public Long conversationId;

    @Column(value = "body")
    @SerializedName("body")
    public String body;

    @Column(value = "checksum")
    public String checksum;

    public static String computeChecksum(long timestamp, String address, String body) {
        try {
            // A normalization failure prints the stack trace and leaves the raw address to be
            // hashed.
            address = String.valueOf(PhoneNumberNormalizerImpl.INSTANCE.normalize(address).getNationalNumber());
        } catch (NumberNormalizationException e) {
            e.printStackTrace();
        }
        // Message checksum
        DigestFunction.Digester hasher = HashFunctions.DefaultHolder.FUNCTION.newDigester();
        Charset charset = Charsets.UTF_8;
        hasher.putString(address, charset);

        // The timestamp in seconds, written as 8 bytes
        ByteBuffer scratch = hasher.scratch;
        scratch.putLong(timestamp / 1000L);
        try {
            byte[] bytes = scratch.array();
            Preconditions.require("Cannot re-use a Hasher after calling hash() on it", !hasher.done);
            hasher.digest.update(bytes, 0, 8);
        } finally {
            scratch.clear();
        }

        // The body is hashed after the time bytes, so order matters: the same values fed in
        // another order give a different checksum.
        hasher.putString(body, charset);
        return hasher.hash().toString();
    }
}

// Stands in for Guava's message-digest hash function and its hasher, as the callers inlined them: they read the
// hasher's scratch buffer, digest and done flag, which Guava keeps private (written from the callers).
package hashing;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFunction {
    public final String algorithm;

    public DigestFunction(String algorithm) {
        this.algorithm = algorithm;
    }

    public Digester newDigester() {
        return new Digester(algorithm);
    }

    /** Feeds a message digest; hash() ends it. */
    public static final class Digester {
        public final MessageDigest digest;
        /** Eight bytes in little-endian order, for one primitive at a time. */
        public final ByteBuffer scratch = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        public boolean done;

        Digester(String algorithm) {
            try {
                this.digest = MessageDigest.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                throw new AssertionError(e);
            }
        }

        public Digester putString(CharSequence text, Charset charset) {
            if (done) {
                throw new IllegalStateException("Cannot re-use a Hasher after calling hash() on it");
            }
            digest.update(text.toString().getBytes(charset));
            return this;
        }

        public HashCode hash() {
            done = true;
            return HashCode.fromBytes(digest.digest());
        }
    }
}

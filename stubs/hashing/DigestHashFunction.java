// Stands in for Guava's message-digest hash function and its hasher, as the callers inlined them: they read the
// hasher's scratch buffer, digest and done flag, which Guava keeps private (written from the callers).
package hashing;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestHashFunction {
    public final String algorithm;

    public DigestHashFunction(String algorithm) {
        this.algorithm = algorithm;
    }

    public DigestHasher newHasher() {
        return new DigestHasher(algorithm);
    }

    /** Feeds a message digest; hash() ends it. */
    public static final class DigestHasher {
        public final MessageDigest digest;
        /** Eight bytes in little-endian order, for one primitive at a time. */
        public final ByteBuffer scratch = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        public boolean done;

        DigestHasher(String algorithm) {
            try {
                this.digest = MessageDigest.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                throw new AssertionError(e);
            }
        }

        public HashCode hash() {
            done = true;
            return HashCode.fromBytes(digest.digest());
        }
    }
}

// Stands in for Guava's Hashing holders as the callers inlined them (written from the callers).
package hashing;

public final class HashFunctions {
    /** A seed fixed once per run, as Guava's fast hash functions take it. */
    public static final int seed = (int) System.currentTimeMillis();

    /** MD5, for the checksums of stored calls and messages. */
    public static final class DefaultHolder {
        public static final DigestFunction FUNCTION = new DigestFunction("MD5");
    }

    /** SHA-256, for values that analytics may only see hashed. */
    public static final class DigestHolder {
        public static final DigestHashFunction function = new DigestHashFunction("SHA-256");
    }

    private HashFunctions() {
    }
}

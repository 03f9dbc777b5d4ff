package sync;

import hashfunction.HashStringFunction;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import hashing.HashFunctions;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the function used by EntryValueSerializer: a HashStringFunction over Guava's MD5, or
 * the identity function if setting that up throws.
 */
public final class SerializerFactory extends Lambda implements Function0 {
    public static final SerializerFactory INSTANCE = new SerializerFactory(0);

    public SerializerFactory(int arity) {
        super(arity);
    }

    @Override // Function0
    public final Object invoke() {
        Lazy serializer = EntryValueSerializer.serializer;
        Lambda function;
        // Any Throwable from reading HashFunctions.seed, getting MD5 or building the function
        // selects the fallback, so serialization still yields a string.
        try {
            int seed = HashFunctions.seed;
            HashFunction hashingApi = Hashing.md5();
            function = new HashStringFunction(10, hashingApi);
        } catch (Throwable th) {
            // Without hashing the input is passed through unchanged
            function = IdentityStringFunction.INSTANCE;
        }
        return function;
    }
}

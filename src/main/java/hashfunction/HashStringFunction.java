package hashfunction;

import com.google.common.hash.HashFunction;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hashes a string with the hash function it is given and gives the hash in hex. Kind 10, the only
 * one built, is the entity checksum that EntryValueSerializer makes.
 */
public final class HashStringFunction extends Lambda implements Function1 {
    public final int kind;
    public final HashFunction function;

    public HashStringFunction(int kind, HashFunction function) {
        super(1);
        this.kind = kind;
        this.function = function;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        return function.hashString((String) value, StandardCharsets.UTF_8).toString();
    }
}

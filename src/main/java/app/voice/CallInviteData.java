/*
 * Value holder for the key-value payload of a call invite. Equality, hash and string form are all
 * based only on the map, so two instances with equal maps compare equal and hash alike.
 */
package app.voice;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CallInviteData {
    public final Map<String, String> data;

    public CallInviteData(Map<String, String> data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallInviteData)) return false;
        final CallInviteData that = (CallInviteData) other;
        if (!Intrinsics.areEqual(data, that.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return "CallInviteData(data=" + data + ')';
    }
}

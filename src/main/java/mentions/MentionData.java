/*
 * Holds one mention: a key, a display value and a highlighted flag. UsersToMentions fills key with
 * a user's e-mail and value with the name, MentionResolver caches instances under their key, and
 * MentionRenderer matches e-mail addresses in text against the key.
 */
package mentions;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.io.Serializable;

public final class MentionData implements Serializable {
    public final String key;
    public final String value;
    public final boolean highlighted;

    public MentionData(String key, String value, boolean highlighted) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
        this.highlighted = highlighted;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MentionData)) {
            return false;
        }
        MentionData mentionData = (MentionData) obj;
        // All three fields must match, so the same person with a different highlighted flag counts
        // as a different mention.
        return !Intrinsics.areEqual(this.key, mentionData.key) ? false : !Intrinsics.areEqual(this.value, mentionData.value) ? false : this.highlighted == mentionData.highlighted;
    }

    public final int hashCode() {
        // Combines the same three fields that equals compares, so equal instances always produce
        // equal hashes.
        return Boolean.hashCode(this.highlighted) + Builders.hashObject(this.value, this.key.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "MentionData(key=" + this.key + ", value=" + this.value + ", highlighted=" + this.highlighted + ')';
    }
}

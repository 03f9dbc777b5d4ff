/*
 * Serializable value type that pairs a text with its list of mentions, so it can be kept in a
 * Bundle. Equality and hashing both use both fields. Two instances match only when their content
 * strings and their mention lists are equal.
 */
package app.formstate;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;

import app.agenda.Builders;
import mentions.MentionData;

public final class MentionedText implements Serializable {
    public final String content;
    public final List<MentionData> mentions;

    public MentionedText(String content, List mentions) {
        // Null arguments are rejected here, which lets equals and hashCode use the fields without
        // null checks.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        this.content = content;
        this.mentions = mentions;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference short-circuits to true; any non-MentionedText, including null, gives
        // false.
        if (this != obj) {
            if (obj instanceof MentionedText) {
                MentionedText mentionedText = (MentionedText) obj;
                if (!Intrinsics.areEqual(this.content, mentionedText.content) || !Intrinsics.areEqual(this.mentions, mentionedText.mentions)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with multiplier 31, covering the same two fields that
        // equals compares.
        return (this.content.hashCode() * 31) + this.mentions.hashCode();
    }

    @Override
    public final String toString() {
        return Builders.appendClosing(new StringBuilder("TextWithMentions(content=").append((Object) this.content).append(", mentions="), this.mentions, ')');
    }
}

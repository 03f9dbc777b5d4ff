/*
 * Function that wraps a list of mentions, together with the plain text captured at construction,
 * into a NoteContent; MentionResolver uses it as the last step after fetching users.
 */
package mentions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class NoteContentMapper extends Lambda implements Function1 {
    public final String plainText;

    public NoteContentMapper(String noteText) {
        super(1);
        this.plainText = noteText;
    }

    @Override // Function1
    public final Object invoke(Object raw) {
        List<MentionData> mentions = (List) raw;
        Intrinsics.checkNotNull(mentions);
        return new NoteContent(this.plainText, mentions);
    }
}

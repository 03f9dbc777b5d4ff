/*
 * Maps a note filter spec to true when it is not empty, rejecting a null argument through Kotlin's
 * parameter check; the singleton instance serves as the shared one-argument function.
 */
package noteedit;

import com.selratia.base.ui.notes.notefilters.NoteFiltersSpec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotEmptyFilterPredicate extends Lambda<Boolean> implements Function1<NoteFiltersSpec, Boolean> {
    public static final NotEmptyFilterPredicate INSTANCE = new NotEmptyFilterPredicate(1);

    public NotEmptyFilterPredicate(int arity) {
        super(arity);
    }

    @Override
    public Boolean invoke(NoteFiltersSpec pair) {
        NoteFiltersSpec x = pair;
        Intrinsics.checkNotNullParameter(x, "it");
        return !x.isEmpty();
    }
}

package app.upload;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import com.selratia.base.util.Optional;
import ev.Function1;

/**
 * Passes only absent optionals, so any present value is filtered out.
 */
public final class IsSucceededFilter extends Lambda implements Function1 {
    public static final IsSucceededFilter INSTANCE = new IsSucceededFilter(1);

    public IsSucceededFilter(int i10) {
        super(i10);
    }

    @Override // ev.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Optional) obj, "it");
        return obj instanceof Optional.Absent;
    }
}

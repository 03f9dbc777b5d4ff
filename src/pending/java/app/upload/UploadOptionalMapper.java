package app.upload;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import ev.Function1;

/**
 * Maps an optional upload into an optional failed-upload notification, keeping absence as absence.
 */
public final class UploadOptionalMapper extends Lambda implements Function1 {
    public static final UploadOptionalMapper INSTANCE = new UploadOptionalMapper(1);

    public UploadOptionalMapper(int i10) {
        super(i10);
    }

    @Override // ev.Function1
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "uploadOptional");
        return OptionalKt.map(optional, UploadInfoMapper.INSTANCE);
    }
}

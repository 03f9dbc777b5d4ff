/*
 * Applies UploadInfoMapper inside an Optional, so an optional UploadInfo becomes an optional
 * failed-upload notification without being unwrapped here.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import kotlin.jvm.functions.Function1;

public final class UploadOptionalMapper extends Lambda implements Function1 {
    public static final UploadOptionalMapper INSTANCE = new UploadOptionalMapper(1);

    public UploadOptionalMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "uploadOptional");
        // Uses the shared UploadInfoMapper instance rather than creating a new mapper on each
        // call.
        return OptionalKt.map(optional, UploadInfoMapper.INSTANCE);
    }
}

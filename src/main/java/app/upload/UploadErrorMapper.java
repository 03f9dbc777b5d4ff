/*
 * Maps an upload error to a WorkManager result. API and I/O errors give Retry, a missing auth
 * token gives Failure, and anything else becomes an error Single.
 */
package app.upload;

import androidx.work.ListenableWorker;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.ApiResponseException;
import java.io.IOException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;

public final class UploadErrorMapper extends Lambda implements Function1 {
    /**
     * One shared, stateless instance with arity 1.
     */
    public static final UploadErrorMapper INSTANCE = new UploadErrorMapper(1);

    public UploadErrorMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        final Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "error");
        // Single.error with a Callable hands the same Throwable to each subscriber, so the caller
        // sees the original error unchanged.
        return (th instanceof ApiResponseException) || (th instanceof IOException) ? Single.just(new ListenableWorker.Result.Retry()) : th instanceof NullAuthTokenException ? Single.just(new ListenableWorker.Result.Failure()) : Single.error(Functions.justCallable(th));
    }
}

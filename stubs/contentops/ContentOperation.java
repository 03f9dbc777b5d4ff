// Stands in for the bundled content-operations library's single provider operation on a content Uri (written from its callers).
package contentops;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public abstract class ContentOperation<R> extends ContentBuilderFactory {
    public final Uri uri;

    protected ContentOperation(Uri uri) {
        this.uri = uri;
    }

    abstract ContentProviderOperation.Builder newOperation();

    public abstract R execute(ContentResolver resolver);

    public R execute(Context context) {
        return execute(context.getContentResolver());
    }

    public R perform(ContentResolver resolver) {
        return execute(resolver);
    }

    public R perform(Context context) {
        return execute(context);
    }

    public R run(ContentResolver resolver) {
        return execute(resolver);
    }

    public R apply(Context context) {
        return execute(context);
    }

    public R commit(Context context) {
        return execute(context);
    }
}

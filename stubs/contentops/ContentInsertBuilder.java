// Stands in for the bundled content-operations library's insert on a content Uri (written from its callers).
package contentops;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public class ContentInsertBuilder extends ContentOperation<Uri> {
    public final ContentValues values = new ContentValues();
    public final ContentValues contentValues = values;

    public ContentInsertBuilder(Uri uri) {
        super(uri);
    }

    @Override
    ContentProviderOperation.Builder newOperation() {
        return ContentProviderOperation.newInsert(uri).withValues(values);
    }

    @Override
    public Uri execute(ContentResolver resolver) {
        return resolver.insert(uri, values);
    }

    public Uri insert(ContentResolver resolver) {
        return execute(resolver);
    }

    /** Puts the value into the column of the inserted row. */
    public ContentInsertBuilder withValue(Object value, String column) {
        ContentValuesHelper.put(values, value, column);
        return this;
    }
}

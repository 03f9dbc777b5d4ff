// Stands in for the bundled content-operations library's update on a content Uri (written from its callers).
package contentops;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import java.util.Collection;
import query.SelectionBuilder;

public class ContentUpdate extends ContentOperation<Integer> {
    public final ContentValues values = new ContentValues();
    public final SelectionBuilder selection = new SelectionBuilder();
    public final SelectionBuilder selectionBuilder = selection;
    public final SelectionBuilder where = selection;

    public ContentUpdate(Uri uri) {
        super(uri);
    }

    public ContentUpdate whereIn(String column, Collection<?> ids) {
        DeleteBuilder.whereIn(selection, column, ids);
        return this;
    }

    @Override
    ContentProviderOperation.Builder newOperation() {
        return ContentProviderOperation.newUpdate(uri).withValues(values).withSelection(selection.getSelection(), selection.getSelectionArgs());
    }

    @Override
    public Integer execute(ContentResolver resolver) {
        return resolver.update(uri, values, selection.getSelection(), selection.getSelectionArgs());
    }

    public Integer update(ContentResolver resolver) {
        return execute(resolver);
    }

    public Integer update(Context context) {
        return execute(context);
    }
}

// Stands in for the bundled content-operations library's delete on a content Uri (written from its callers).
package contentops;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.net.Uri;
import java.util.Collection;
import query.SelectionBuilder;

public class DeleteBuilder extends ContentOperation<Integer> {
    public final SelectionBuilder selection = new SelectionBuilder();

    public DeleteBuilder(Uri uri) {
        super(uri);
    }

    static void whereIn(SelectionBuilder selection, String column, Collection<?> ids) {
        StringBuilder clause = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < ids.size(); i++) {
            clause.append(i == 0 ? "?" : ",?");
        }
        selection.where(clause.append(')').toString(), ids.toArray());
    }

    public DeleteBuilder whereIn(String column, Collection<?> ids) {
        whereIn(selection, column, ids);
        return this;
    }

    @Override
    ContentProviderOperation.Builder newOperation() {
        return ContentProviderOperation.newDelete(uri).withSelection(selection.getSelection(), selection.getSelectionArgs());
    }

    @Override
    public Integer execute(ContentResolver resolver) {
        return resolver.delete(uri, selection.getSelection(), selection.getSelectionArgs());
    }

    public Integer delete(ContentResolver resolver) {
        return execute(resolver);
    }
}

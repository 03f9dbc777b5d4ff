// Stands in for the bundled content-operations library's operation base and its factory methods (written from its callers).
package contentops;

import android.net.Uri;

public class ContentBuilderFactory {
    ContentBuilderFactory() {
    }

    public static ContentInsertBuilder insert(Uri uri) {
        return new ContentInsertBuilder(uri);
    }

    public static ContentUpdate update(Uri uri) {
        return new ContentUpdate(uri);
    }

    public static ContentInsertBuilder newInsert(Uri uri) {
        return insert(uri);
    }

    public static ContentInsertBuilder create(Uri uri) {
        return insert(uri);
    }

    public static ContentInsertBuilder forUri(Uri uri) {
        return insert(uri);
    }

    public static ContentInsertBuilder forInsert(Uri uri) {
        return insert(uri);
    }

    public static ContentInsertBuilder insertBuilder(Uri uri) {
        return insert(uri);
    }

    public static ContentInsertBuilder insertFor(Uri uri) {
        return insert(uri);
    }

    public static ContentInsertBuilder insertInto(Uri uri) {
        return insert(uri);
    }

    public static ContentInsertBuilder newBuilder(Uri uri) {
        return insert(uri);
    }
}

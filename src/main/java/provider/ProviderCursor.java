package provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The cursor a table handler hands back from a query: it wraps the database rows and is
 * registered on the content URIs of the tables they come from, so a change to any of them
 * notifies its observers.
 */
public class ProviderCursor extends CursorWrapper {

    public ProviderCursor(Cursor cursor) {
        super(cursor);
    }

    public void register(ContentResolver resolver, Collection<Uri> uris) {
        // Set on the innermost cursor, where a wrapper hands the call on (Robolectric's wrapper
        // keeps the wrapped cursor only in its shadow).
        Cursor cursor = getWrappedCursor();
        while (cursor instanceof CursorWrapper) {
            cursor = ((CursorWrapper) cursor).getWrappedCursor();
        }
        if (!uris.isEmpty()) {
            cursor.setNotificationUris(resolver, new ArrayList<>(uris));
        }
    }
}

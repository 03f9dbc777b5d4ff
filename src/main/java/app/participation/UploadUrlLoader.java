/*
 * Loads every user's upload URL in the background and observes the upload-URL table's content URI
 * for changes. loadInBackground queries only the user_id and upload_url columns.
 * SelectorFunction.queryLinkedMap turns the cursor into a linked map over upload_url, using a sort
 * order on user_id. The picker fragment stores the map and looks up avatar image URLs in it by
 * user id.
 */
package app.participation;

import cursors.SortOrder;
import query.QueryBuilder;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SelectorFunction;
import com.selratia.base.util.UriObserverLoader;

public final class UploadUrlLoader extends UriObserverLoader {

    public UploadUrlLoader(FragmentActivity context) {
        super(context, ProviderContract.UploadUrlsTable.CONTENT_URI);
    }

    @Override
    public final Object loadInBackground() {
        Uri uri = ProviderContract.UploadUrlsTable.CONTENT_URI;
        final QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.projection("user_id", "upload_url");
        // The map's values come from the upload_url column; the fragment reads them by user id.
        return SelectorFunction.queryLinkedMap("upload_url", queryBuilder.query(getContext()), new SortOrder("user_id", 2));
    }

}

/*
 * The check runs as a cursor loader in the inner MailStateCallbacks, which reads the enclosing
 * object's activity and listener. Each load finishes with exactly one listener call, enabled or
 * disabled. Reset does nothing, because the callbacks keep no cursor.
 */
package mail;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selratia.base.provider.ProviderContract;

/**
 * Tells its listener whether mail is integrated, that is whether the current user has an email profile that is not deleted.
 */
public final class MailIntegration {

    public interface Listener {
        void onMailIntegrationEnabled();

        void onMailIntegrationDisabled();
    }

    public final class MailStateCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The two arguments fill the placeholders in order: deleted_flag 0 and is_current_user
            // 1. Only _id is selected, since the row count alone decides.
            return new CursorLoader(activity, ProviderContract.EmailProfiles.CONTENT_URI, new String[]{"_id"},
                    "deleted_flag=? AND user_id IN (SELECT id FROM users WHERE is_current_user=?)", new String[]{"0", "1"}, null);
        }

        @Override
        public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor is treated like an empty one and reports disabled.
            if (data != null && data.getCount() > 0) {
                listener.onMailIntegrationEnabled();
            } else {
                listener.onMailIntegrationDisabled();
            }
        }

        @Override
        public final void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    public final Listener listener;

    public final Activity activity;

    public MailIntegration(Listener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }
}

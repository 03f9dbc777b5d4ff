package app.communication;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.R;

import java.util.List;

import loaders.CursorQueryLoader;

/**
 * A row of the communication center: its title, the list that a click opens, and a count (such as
 * a folder's unread e-mails) that a loader keeps up to date; a zero count shows nothing.
 */
public abstract class CommunicationCenterEntry {
    public final int titleRes;
    public final Uri uri;

    public CommunicationCenterEntry(int titleRes, Uri uri) {
        this.titleRes = titleRes;
        this.uri = uri;
    }

    /** The loader of the count: rows whose first value is the number to show. */
    public abstract CursorQueryLoader createQuery(Context context);

    public void bind(View root, LoaderManager loaderManager, int loaderId, ViewHolder viewHolder) {
        viewHolder.label.setText(titleRes);
        root.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri)));
        loaderManager.initLoader(loaderId, null, viewHolder);
    }

    /** The row's views, and the callbacks of its count loader. */
    public static final class ViewHolder implements LoaderManager.LoaderCallbacks<List<?>> {
        public final CommunicationCenterEntry entry;
        public final View view;
        public final TextView label;
        public final TextView count;

        public ViewHolder(View view, CommunicationCenterEntry entry) {
            this.view = view;
            this.entry = entry;
            this.label = (TextView) view.findViewById(R.id.communication_center_entry_label);
            this.count = (TextView) view.findViewById(R.id.communication_center_entry_count);
        }

        @Override
        public final Loader<List<?>> onCreateLoader(int id, Bundle args) {
            return entry.createQuery(view.getContext());
        }

        @Override
        public final void onLoadFinished(Loader<List<?>> loader, List<?> rows) {
            Object first = rows == null || rows.isEmpty() ? null : rows.get(0);
            long value = first instanceof Number ? ((Number) first).longValue() : 0L;
            count.setText(value > 0 ? String.valueOf(value) : "");
        }

        @Override
        public final void onLoaderReset(Loader<List<?>> loader) {
            count.setText("");
        }
    }
}

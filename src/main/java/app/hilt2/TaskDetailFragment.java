package app.hilt2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.util.DateTimeUtils;

import java.util.Date;

import analytics.Analytics;
import app.ui.tasks.InfoAdapter;

/**
 * Shows one task, opened from TaskDetailsActivity with the task's uri as the intent data: its
 * content, due date, related item and owner, and the FAB that marks it done or not done.
 */
public final class TaskDetailFragment extends HiltDetailsFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public Uri uri;
    public Analytics eventBus;
    public ContactListController infoSection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.uri = this.data;
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.task_details, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_edit) {
            return super.onOptionsItemSelected(item);
        }
        // The edit action opens the task form (EditTaskActivity) on this task.
        startActivity(new Intent(Intent.ACTION_EDIT, this.uri));
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.infoSection = new ContactListController(this, R.id.details_container);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(requireActivity(), this.uri, new String[]{"content", "due_date", "done", "related_item_description", "username"}, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (!cursor.moveToFirst()) {
            return;
        }
        View view = requireView();
        ((TextView) view.findViewById(R.id.task_content)).setText(cursor.getString(0));
        boolean done = cursor.getInt(2) == 1;
        this.infoSection.clear();
        if (!cursor.isNull(1)) {
            long dueDate = cursor.getLong(1);
            this.infoSection.addItem(new InfoAdapter.EntityItem(DateTimeUtils.createTimeFormatter().formatDate(new Date(dueDate)), null, null, null,
                    getString(R.string.filter_by_due_date), null, new DueDateAction(this, dueDate, done), null, null));
        }
        if (cursor.getString(3) != null) {
            this.infoSection.addItem(new InfoAdapter.EntityItem(cursor.getString(3), null, null, getString(R.string.task_related_item_dialog_title)));
        }
        if (cursor.getString(4) != null) {
            this.infoSection.addItem(new InfoAdapter.EntityItem(cursor.getString(4), null, null, getString(R.string.info_header_owner)));
        }
        DoneFabController doneFab = new DoneFabController(this, view.findViewById(R.id.floating_action_button), done);
        doneFab.fab.setOnClickListener(new ClickHandler(2, doneFab));
        doneFab.updateFab();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The FAB that marks the task done or not done (ClickHandler kind 2 toggles it).
     */
    public static final class DoneFabController {
        public final TaskDetailFragment detailFragment;
        public final View fab;
        public Boolean done;

        public DoneFabController(TaskDetailFragment detailFragment, View fab, Boolean done) {
            this.detailFragment = detailFragment;
            this.fab = fab;
            this.done = done;
        }

        /**
         * The FAB shows the current done state through its selected state.
         */
        public final void updateFab() {
            this.fab.setSelected(this.done.booleanValue());
        }
    }

    /**
     * The task's due date as shown in the info list; the row is drawn in the warning colour while
     * the task is not done and the date is past.
     */
    public static final class DueDateAction {
        public final TaskDetailFragment fragment;
        public final long dueDate;
        public final boolean done;

        public DueDateAction(TaskDetailFragment fragment, long dueDate, boolean done) {
            this.fragment = fragment;
            this.dueDate = dueDate;
            this.done = done;
        }
    }
}

package app.hilt2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;

/**
 * Shows one task, opened from TaskDetailsActivity with the task's uri as the intent data.
 */
public final class TaskDetailFragment extends HiltDetailsFragment {
    public Uri uri;
    public Analytics eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.uri = this.data;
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

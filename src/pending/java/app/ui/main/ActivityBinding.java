package app.ui.main;

import androidx.fragment.app.FragmentActivity;

/**
 * Record bound to an activity, starting with no count, indexes of -1 and no started or finished
 * flag.
 */
public final class ActivityBinding extends RecordBase {

    public final FragmentActivity activity;

    public ActivityBinding(FragmentActivity activity) {
        super();
        {
            // -1 marks the indexes as unset.
            this.count = 0;
            this.firstIndex = -1;
            this.lastIndex = -1;
            this.started = false;
            this.finished = false;
        }
        this.activity = activity;
    }
}

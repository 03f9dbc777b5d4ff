/*
 * Drives a RecyclerView of tasks grouped under assignee headers. setTasks filters the rows through
 * TaskVisibilityFilter, then has headerCache turn the filtered list into a SparseArray of
 * AssigneeInfo keyed by position. getItemViewType checks that array after offsetForHeader removes
 * the optional leading spacer slot. Positions therefore mix a spacer at 0 when userProvider is
 * present, header rows at the array's keys and task rows elsewhere; a task's list index is its
 * offset position minus the headers keyed before it. getItemCount reads items and headers without
 * null checks, so both must be set, e.g. by setTasks, before the adapter is first counted.
 */
package app.ui.tasks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import optional.Optional;
import app.engage.DispatchingFunction;
import androidx.core.content.ContextCompat;
import app.hilt2.TasksFragment;
import app.hilt2.TasksFragment.TaskRow;
import app.timeformat.FormatterFactory;
import app.ui.main.ContentVisibility;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.EmailActionClickListener;
import com.selratia.base.util.SectionGrouper;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.joda.time.Instant;

public final class TasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Task rows use view type 1 as a bare literal throughout; headers and the spacer use these
     * constants.
     */
    private static final int HEADER_VIEW = 2;
    private static final int LEADING_SPACER_VIEW = 3;
    private static final int MAX_CACHE_SIZE = 25;
    public static final DispatchingFunction cache = new DispatchingFunction(MAX_CACHE_SIZE);
    /**
     * Groups the filtered rows into header entries keyed by the position each header takes in the
     * header-and-task sequence.
     */
    public SectionGrouper<TaskRow, AssigneeInfo> headerCache;
    public SparseArray<AssigneeInfo> headers;
    public LayoutInflater inflater;
    public ImmutableList<TaskRow> items;
    /**
     * Present when a leading spacer row should show; its content view becomes that row and every
     * later position shifts by one.
     */
    public Optional<ContentVisibility> userProvider;
    public StableIdGenerator stableIds;
    public Optional<Cursor> cursorProvider;
    /**
     * Due-date text color for tasks that are done or not yet due.
     */
    public int defaultDueDateColor;
    public FragmentActivity activity;
    public TasksFragment host;
    /**
     * Ids of done tasks that stay listed even when completed tasks are excluded;
     * TaskVisibilityFilter reads it on every setTasks.
     */
    public ArrayList<Long> hiddenTaskIds;
    public Analytics settings;

    public static final class AssigneeInfo {
        public Long assigneeId;
        public String assigneeName;
    }

    /**
     * Hands out sequential ids per (view type, key) pair: the first request for a pair takes
     * nextId's current value and advances it, and later requests return the stored value, so a
     * task keeps its id across setTasks calls. Entries are never removed here, and both fields are
     * assigned from outside.
     */
    public static final class StableIdGenerator {
        public HashMap<Pair<Integer, Number>, Long> ids;
        public AtomicLong nextId;

        public final long stableIdFor(int viewType, Number key) {
            // Pair equality compares both parts with equals, so the boxed key type matters: tasks
            // use Long rowIds, headers the assigneeId and the spacer an Integer 0.
            Pair<Integer, Number> pair = new Pair<>(Integer.valueOf(viewType), key);
            if (!this.ids.containsKey(pair)) {
                this.ids.put(pair, Long.valueOf(this.nextId.getAndIncrement()));
            }
            return this.ids.get(pair).longValue();
        }
    }

    /**
     * task is set in onBindViewHolder; a tap builds a VIEW intent for that task's content URI,
     * passes the task content as the "name" extra and starts it from the host fragment.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TaskRow task;
        public final TextView titleView;
        public final TextView forView;
        public final TextView dueDateView;
        public final CheckedTextView checkBox;

        public TaskViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_content);
            this.forView = (TextView) view.findViewById(R.id.tv_for);
            this.dueDateView = (TextView) view.findViewById(R.id.tv_due_date);
            this.checkBox = (CheckedTextView) view.findViewById(R.id.ib_checkbox);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Fragment fragment = TasksAdapter.this.host;
            TaskRow taskRow = this.task;
            long taskId = taskRow.rowId;
            Intent intent = new Intent("android.intent.action.VIEW", ProviderContract.Tasks.buildUri(taskId));
            intent.putExtra("name", taskRow.content);
            fragment.startActivity(intent);
        }
    }

    /**
     * Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG; OR-ing sets it, and AND-ing with -17, its
     * complement, clears it while keeping the other paint flags. Recycled holders need the clear
     * branch, or a previous done task's strikethrough would stay.
     */
    public static void applyCompletedStyle(TaskViewHolder taskViewHolder, boolean completed) {
        taskViewHolder.checkBox.setChecked(completed);
        TextView titleView = taskViewHolder.titleView;
        TextView forView = taskViewHolder.forView;
        TextView dueDateView = taskViewHolder.dueDateView;
        if (completed) {
            dueDateView.setPaintFlags(dueDateView.getPaintFlags() | 16);
            forView.setPaintFlags(forView.getPaintFlags() | 16);
            titleView.setPaintFlags(titleView.getPaintFlags() | 16);
        } else {
            dueDateView.setPaintFlags(dueDateView.getPaintFlags() & (-17));
            forView.setPaintFlags(forView.getPaintFlags() & (-17));
            titleView.setPaintFlags(titleView.getPaintFlags() & (-17));
        }
        // Hides the due date when its text is empty, so this must run after the due date text is
        // set for the current row.
        dueDateView.setVisibility(dueDateView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Converts an adapter position into a position in the header-and-task sequence by dropping the
     * spacer slot: with a spacer, position 3 becomes 2; without one it is unchanged.
     */
    public final int offsetForHeader(int position) {
        return this.userProvider.isPresent() ? position - 1 : position;
    }

    public final void setTasks(List<TaskRow> list, boolean includeCompleted) {
        if (list == null) {
            this.items = ImmutableList.of();
        } else {
            // Filtering produces an immutable list; a null element fails the filter's
            // precondition.
            this.items = FluentIterable.from(list).filter(new TaskVisibilityFilter(this, includeCompleted)).toList();
        }
        // An empty result gets an empty header array instead of asking headerCache to group
        // nothing.
        if (this.items.size() > 0) {
            this.headers = this.headerCache.groupIntoSections(this.items);
        } else {
            this.headers = new SparseArray<>();
        }
        // Full refresh; no item-level change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // For example, 5 tasks, 2 headers and a spacer give 8 positions.
        int size = this.items.size();
        int count = this.headers.size() + size;
        return (this.userProvider.isPresent() ? 1 : 0) + count;
    }

    /**
     * Each row's id comes from stableIds, keyed by view type plus the task's rowId, the header's
     * assigneeId or a constant 0 for the spacer.
     */
    @Override
    public final long getItemId(int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            List<TaskRow> list = this.items;
            int index = offsetForHeader(position);
            int headersBefore = 0;
            // Counts the header keys below index; SparseArray keys are kept in ascending order, so
            // the loop can stop at the first key not below it. With headers at 0 and 3 and index
            // 5, two headers precede it and the task is items.get(3).
            for (int i = 0; i < this.headers.size() && index > this.headers.keyAt(i); i++) {
                headersBefore++;
            }
            return this.stableIds.stableIdFor(1, Long.valueOf(list.get(index - headersBefore).rowId));
        } else if (itemViewType == HEADER_VIEW) {
            return this.stableIds.stableIdFor(HEADER_VIEW, this.headers.get(offsetForHeader(position)).assigneeId);
        } else {
            if (itemViewType == LEADING_SPACER_VIEW) {
                return this.stableIds.stableIdFor(LEADING_SPACER_VIEW, 0);
            }
            // getItemViewType only returns 1, 2 or 3, so this is reached only if a new view type
            // is added without an id rule.
            throw new IllegalArgumentException(String.format("unsupported view type: %d:", Integer.valueOf(getItemViewType(position))));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The spacer occupies position 0 only while userProvider is present.
        if (this.userProvider.isPresent() && position == 0) {
            return LEADING_SPACER_VIEW;
        }
        // Any offset position that is a header key is a header; every other position is a task.
        return this.headers.indexOfKey(offsetForHeader(position)) >= 0 ? HEADER_VIEW : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        Context context = this.activity;
        if (itemViewType == 1) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
            List<TaskRow> list = this.items;
            // The same index arithmetic as getItemId; the two must stay in step or a row would
            // show one task under another task's id.
            int index = offsetForHeader(position);
            int headersBefore = 0;
            for (int i = 0; i < this.headers.size() && index > this.headers.keyAt(i); i++) {
                headersBefore++;
            }
            TaskRow taskRow = list.get(index - headersBefore);
            taskViewHolder.titleView.setText(taskRow.content);
            taskViewHolder.task = taskRow;
            if (!taskRow.isFloating.booleanValue()) {
                taskViewHolder.forView.setText(taskRow.relatedItemDescription);
            }
            // Floating tasks hide the related-item line, and its old text is left in place since
            // it is not shown.
            taskViewHolder.forView.setVisibility(taskRow.isFloating.booleanValue() ? View.GONE : View.VISIBLE);
            if (taskRow.dueDate != null) {
                Date dueDate = new Date(taskRow.dueDate.longValue());
                Calendar.getInstance().setTimeInMillis(taskRow.dueDate.longValue());
                taskViewHolder.dueDateView.setText(context.getString(R.string.task_due_date, FormatterFactory.fullDate().format(new Instant(taskRow.dueDate.longValue()), context.getResources())));
                Date now = new Date();
                TextView dueDateView = taskViewHolder.dueDateView;
                int dueDateColor = this.defaultDueDateColor;
                // A task counts as overdue when it is not done and the current time is past its
                // due time; the color is reset on every bind because holders are recycled.
                if (!taskRow.done.booleanValue() && now.after(dueDate)) {
                    dueDateColor = ContextCompat.getColor(context, R.color.warning_color);
                }
                dueDateView.setTextColor(dueDateColor);
            } else {
                // No due date clears the text, and applyCompletedStyle then hides the view.
                taskViewHolder.dueDateView.setText((CharSequence) null);
            }
            applyCompletedStyle(taskViewHolder, taskRow.done.booleanValue());
            // The checkbox is enabled for floating tasks, or when a cursor is present and grants
            // UPDATE on this row; without a cursor, a non-floating task's checkbox is disabled.
            if (taskRow.isFloating.booleanValue() || (this.cursorProvider.isPresent() && PermissionsCursor.checkById(this.cursorProvider.get(), taskRow.rowId, PermissionAction.UPDATE))) {
                taskViewHolder.checkBox.setEnabled(true);
                taskViewHolder.checkBox.setOnClickListener(new EmailActionClickListener(this, taskRow, taskViewHolder, 2));
            } else {
                taskViewHolder.checkBox.setEnabled(false);
            }
        } else if (itemViewType == HEADER_VIEW) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            TextView titleView = headerViewHolder.headerTitle;
            // The header entry is looked up by offset position, the same key getItemViewType
            // matched.
            AssigneeInfo assigneeInfo = this.headers.get(offsetForHeader(position));
            SessionPreferences.Provider.get();
            long currentUserId = SessionPreferences.getCurrentUserId();
            String headerText;
            // A header for the signed-in user reads the "assigned to you" string; others read the
            // "assigned to" label, a space and the assignee's name, or the fallback label when the
            // name is null.
            if (assigneeInfo.assigneeId.longValue() == currentUserId) {
                headerText = context.getString(R.string.assigned_to_you);
            } else {
                StringBuilder builder = new StringBuilder().append(context.getString(R.string.assigned_to)).append(" ");
                String assigneeName = assigneeInfo.assigneeName;
                builder.append(assigneeName == null ? context.getString(R.string.assigned_to_others) : assigneeName);
                headerText = builder.toString();
            }
            titleView.setText(headerText);
            // The divider is hidden on every header.
            headerViewHolder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a holder for the view type from getItemViewType: a task row, a header row, or a
     * spacer that wraps userProvider's content view. The spacer type is only produced while
     * userProvider is present, so get() there has a value.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 1) {
            return new TaskViewHolder(layoutInflater.inflate(R.layout.item_tasks_list_item, viewGroup, false));
        }
        if (viewType == HEADER_VIEW) {
            return new HeaderViewHolder(layoutInflater.inflate(R.layout.recycler_list_header, viewGroup, false));
        }
        if (viewType == LEADING_SPACER_VIEW) {
            return new LeadingSpacerViewHolder(this.userProvider.get().getContentView());
        }
        throw new IllegalArgumentException("Wrong view type");
    }
}

/*
 * Serves the rows of the tasks home-screen widget. Each list factory loads open tasks assigned to
 * the current user, groups them under per-day section headers and renders header and task rows.
 * onDataSetChanged builds the task mapping and the position tables that getCount and getViewAt
 * read, all under the factory's lock. It then sets a one-shot alarm that restarts this service at
 * the next due time or at midnight; onStartCommand asks the widgets to reload, which calls
 * onDataSetChanged again. Factories register the shared data observer on creation and try to
 * unregister it on destruction.
 */
package com.selratia.base.taskswidget;

import query.QueryBuilder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.timeformat.FormatterFactory;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.DateTimeUtils;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import androidx.core.content.ContextCompat;
import org.chalup.microorm.annotations.Column;
import cursors.SafeCursor;

import java.util.ArrayList;
import java.util.Calendar;

import mapping.CursorMapper;

import optional.Absent;

import optional.Optional;

import org.joda.time.DateTime;
import org.joda.time.Instant;

import mappings.CloseableMapping;
import com.google.common.base.MoreObjects;
import com.selratia.base.util.CachedValues;

public class TasksWidgetService extends RemoteViewsService {

    /**
     * Used for both cancelling and setting the refresh alarm, so both refer to the same
     * PendingIntent.
     */
    public static final int REQUEST_CODE = 0;

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent i) {
        final Context applicationContext = getApplicationContext();
        final TasksRemoteViewsFactory factory = new TasksRemoteViewsFactory();
        // Starts absent so onDataSetChanged and onDestroy can test isPresent before the first
        // load.
        factory.taskCursor = (Optional<SafeCursor>) (Optional) Absent.INSTANCE;
        factory.context = applicationContext;
        return factory;
    }

    /**
     * Reached when the refresh alarm set in scheduleNextRefresh fires.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        final ComponentName appWidgetComponentName =
                new ComponentName(this, TasksWidgetProvider.class);

        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetComponentName);
        // Makes the widget hosts call onDataSetChanged on their factories.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_tasks_list);

        return START_STICKY;
    }

    public static final class TasksRemoteViewsFactory implements RemoteViewsFactory {
        public Context context;
        public Optional<SafeCursor> taskCursor;
        public CloseableMapping<TaskItem> tasks;

        /**
         * One entry per section in display order; positionToSection values are 1-based indexes
         * into this list.
         */
        public ArrayList<SectionHeader> headers;
        /**
         * True at header positions and false at task positions.
         */
        public SparseBooleanArray isHeaderPosition;
        /**
         * Maps each list position to the number of headers at or before it, which is also the
         * 1-based section number.
         */
        public SparseIntArray positionToSection;

        @Override
        public void onCreate() {
            TasksDataObserver.register(context);
        }

        @Override
        public synchronized void onDataSetChanged() {
            // Queries run under this app's own identity rather than the widget host's calling
            // identity.
            final long ident = Binder.clearCallingIdentity();
            try {
                // Old results are closed before reloading; on the first call tasks is null and
                // taskCursor is absent.
                if (tasks != null) {
                    tasks.close();
                }
                if (taskCursor.isPresent()) {
                    taskCursor.get().close();
                }

                final Uri tasksUri = ProviderContract.TaskContract.CONTENT_URI;
                final QueryBuilder tasksQuery = new QueryBuilder(tasksUri);
                // Only open, not deleted tasks assigned to the current user are shown.
                tasksQuery.selection.append("done <> 1", new Object[0]);
                tasksQuery.selection.append("deleted_flag <> 1", new Object[0]);
                tasksQuery.selection.append("is_assigned_to_current_user = 1", new Object[0]);
                // Dated tasks come first in ascending due date. For undated rows the ifnull
                // expression yields 0, so they tie and are ordered by creation time with null
                // created_at last.
                tasksQuery.sortOrder = "due_date IS NOT NULL DESC, " +
                        "ifnull(nullif(due_date IS NOT NULL ,1), due_date) ASC, " +
                        "created_at is null, " +
                        "created_at";
                final SafeCursor cursor = tasksQuery.query(context);
                // Rows are read as TaskItem objects through this mapping; the next reload and
                // onDestroy close it.
                tasks = new CloseableMapping<>(cursor, new CursorMapper<>(ModelRegistry.adapters, TaskItem.class));

                // Permission rows for the same tasks, read by taskCanBeMarkedAsDone.
                taskCursor = Optional.of(
                        new QueryBuilder(PermissionsUris.permissionsUriFor(tasksUri)).query(context));

                headers = new ArrayList<>();
                final Calendar previousEntry = Calendar.getInstance();
                // Starting one day before the epoch makes the first item open a section, since its
                // day differs.
                previousEntry.setTimeInMillis(-(1000 * 60 * 60 * 24));
                final Calendar currentEntry = Calendar.getInstance();
                int sectionCount = 0;
                int counter = 0; // Keep track of the position in the collection

                positionToSection = new SparseIntArray();
                isHeaderPosition = new SparseBooleanArray();

                for (final TaskItem item : tasks) {
                    // Undated tasks use the epoch day, and because they sort last they form one
                    // final section.
                    currentEntry.setTimeInMillis(MoreObjects.firstNonNull(item.dueDate, 0L));

                    final boolean hasAnyDueDate = item.dueDate != null;
                    // A change of calendar day starts a new section, so a header row is inserted
                    // before the task.
                    if (previousEntry.get(Calendar.YEAR) != currentEntry.get(Calendar.YEAR)
                            || previousEntry.get(Calendar.DAY_OF_YEAR) != currentEntry.get(Calendar.DAY_OF_YEAR)) {

                        String caption;
                        if (hasAnyDueDate) {
                            caption = FormatterFactory.relativeWeekDay()
                                    .format(new Instant(item.dueDate), context.getResources());
                        } else {
                            caption = context.getString(R.string.title_no_due_date);
                        }

                        final SectionHeader header = new SectionHeader();
                        header.caption = caption;
                        headers.add(header);

                        sectionCount += 1;
                        // Example with tasks due Mon, Mon, Tue and one undated: positions 0
                        // header(1), 1 and 2 tasks, 3 header(2), 4 task, 5 header(3), 6 task.
                        isHeaderPosition.put(counter, true);
                        positionToSection.put(counter, sectionCount);

                        counter++;
                    }
                    isHeaderPosition.put(counter, false);
                    positionToSection.put(counter, sectionCount);

                    counter++;
                    // The next item is compared with this one's day, which relies on the sort
                    // order keeping equal days adjacent.
                    previousEntry.setTime(currentEntry.getTime());
                }

                // Runs after the mapping is rebuilt because it scans the new tasks.
                scheduleNextRefresh();
            } finally {
                // Restored in finally so an exception can't leave the cleared identity in place.
                Binder.restoreCallingIdentity(ident);
            }
        }

        public final void scheduleNextRefresh() {
            final Context context = this.context;
            final Intent updateIntent = new Intent(context, TasksWidgetService.class);
            final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            final PendingIntent oldPendingIntent = PendingIntent.getService(context, REQUEST_CODE,
                    updateIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Any earlier alarm is cancelled before the new time is set.
            am.cancel(oldPendingIntent);

            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            // Default refresh is the start of tomorrow in the device's default time zone, so day
            // captions roll over.
            long nextUpdateTimestamp = new DateTime().plusDays(1).withTimeAtStartOfDay().getMillis();

            long now = System.currentTimeMillis();
            // Tasks are sorted by due date, so the scan stops at the first one without a due date or past the limit
            for (TaskItem task : tasks) {
                // Example: at 10:00 with tasks due 09:00 and 15:00, 09:00 is skipped as past and
                // the alarm is set for 15:00. The scan stops at the first undated task or at the
                // first task due after midnight.
                if (task.dueDate == null || task.dueDate > nextUpdateTimestamp) {
                    break;
                }
                if (task.dueDate > now) {
                    nextUpdateTimestamp = task.dueDate;
                    break;
                }
            }

            final PendingIntent refreshIntent = PendingIntent.getService(context, REQUEST_CODE, updateIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // An RTC alarm does not wake the device; it starts this service, which reaches
            // onStartCommand.
            alarmManager.set(AlarmManager.RTC, nextUpdateTimestamp, refreshIntent);
        }

        @Override
        public synchronized int getCount() {
            // Null until the first onDataSetChanged, giving an empty list.
            if (tasks != null) {
                final Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
                // Tasks are listed only while a user is signed in.
                if (CachedValues.currentUser.get().isPresent()) {
                    // Rows are every task plus every section header.
                    return tasks.cursor.getCount() + headers.size();
                }
            }
            return 0;
        }

        @Override
        public synchronized RemoteViews getViewAt(final int position) {
            final int headerIdx = positionToSection.get(position);

            if (isHeaderPosition.get(position)) {
                // Section numbers are 1-based, so the header list index is one less.
                final SectionHeader header = headers.get(headerIdx - 1);
                final RemoteViews listHeader = new RemoteViews(context.getPackageName(), R.layout.widget_list_header);
                listHeader.setTextViewText(R.id.header_caption, header.caption);
                return listHeader;
            }

            // Subtracting the headers at or before a task position gives its cursor index; in the
            // example above position 4 minus 2 headers is task 2.
            final int taskIdx = position - headerIdx;
            // Falls back to the loading view when a position lies beyond the loaded rows.
            if (taskIdx >= tasks.cursor.getCount()) {
                return getLoadingView();
            }

            final TaskItem task = tasks.get(taskIdx);
            final RemoteViews listRow = new RemoteViews(context.getPackageName(), R.layout.widget_item);

            listRow.setTextViewText(R.id.tv_content, task.content);

            final boolean hasAnyDueDate = task.dueDate != null;
            listRow.setViewVisibility(R.id.tv_due_date, hasAnyDueDate ? View.VISIBLE : View.GONE);

            if (hasAnyDueDate) {
                final Calendar dueDateCal = Calendar.getInstance();
                dueDateCal.setTimeInMillis(task.dueDate);
                listRow.setTextViewText(R.id.tv_due_date,
                        DateTimeUtils.createTimeFormatter().formatDate(dueDateCal.getTime()));

                // Due dates earlier than now are shown in the warning color.
                listRow.setTextColor(R.id.tv_due_date,
                        dueDateCal.before(Calendar.getInstance())
                                ? ContextCompat.getColor(context, R.color.warning_color)
                                : ContextCompat.getColor(context, R.color.black_54));
            }

            final Intent goToTaskIntent = new Intent().setData(ProviderContract.TaskContract.withId(task.id));
            // Tapping the row fills in the task URI so the widget's click template can open that
            // task.
            listRow.setOnClickFillInIntent(R.id.widget_item_root, goToTaskIntent);

            final Intent markDoneIntent = new Intent(goToTaskIntent);
            markDoneIntent.putExtra("checkbox_clicked", true);
            // The checkbox intent carries the task URI plus the done state to apply, the opposite
            // of the current one.
            markDoneIntent.putExtra("mark_as_done", !task.done);
            listRow.setOnClickFillInIntent(R.id.ib_checkbox, markDoneIntent);

            final boolean enabled = taskCanBeMarkedAsDone(task);
            // The checkbox is enabled only when the permissions cursor grants UPDATE on this task.
            listRow.setBoolean(R.id.ib_checkbox, "setEnabled", enabled);

            if (!task.isFloating) {
                listRow.setTextViewText(R.id.tv_for, task.relatedItemDescription);
            }
            listRow.setViewVisibility(R.id.tv_for, task.isFloating ? View.GONE : View.VISIBLE);
            listRow.setViewVisibility(R.id.separator,
                    !hasAnyDueDate || task.isFloating ? View.GONE : View.VISIBLE);

            return listRow;
        }

        private boolean taskCanBeMarkedAsDone(TaskItem item) {
            // The permissions lookup also runs under this app's own identity.
            final long ident = Binder.clearCallingIdentity();
            try {
                return taskCursor.isPresent()
                        && PermissionsCursor.checkById(taskCursor.get(), item.id, PermissionAction.UPDATE);
            } finally {
                Binder.restoreCallingIdentity(ident);
            }
        }

        @Override
        public RemoteViews getLoadingView() {
            return new RemoteViews(context.getPackageName(), R.layout.widget_item);
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions and not stable, since inserting a section shifts every later row.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public synchronized void onDestroy() {
            if (tasks != null) {
                tasks.close();
            }
            if (taskCursor.isPresent()) {
                taskCursor.get().close();
            }
            // The shared observer stays registered while any tasks widget remains.
            TasksDataObserver.unregister(context);
        }
    }

    /**
     * Task row filled by the ORM from the named columns; a null dueDate means no due date,
     * otherwise epoch milliseconds.
     */
    public static class TaskItem {
        @Column("_id") long id;
        @Column("content") String content;
        @Column("done") boolean done;
        @Column("due_date") Long dueDate;
        @Column("related_item_description") String relatedItemDescription;
        @Column("is_floating") boolean isFloating;
    }

    /**
     * Caption of one day's section, from the relative weekday formatter or the no-due-date title.
     */
    public static final class SectionHeader {
        public String caption;
    }
}

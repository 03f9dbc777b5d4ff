/*
 * Shows a task notification row with a done checkbox, using its own layout. bindExtraViews, called
 * from the base bindView, adds the checkbox to the shared views. This bind fully replaces the base
 * version: the title is the raw task content, the time is the formatted due date, and the tertiary
 * line names who assigned or added the task.
 */
package app.notifications5;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import app.chat.DispatchingClickListener;

import app.filtering.loaders.DispatchPredicate;

import com.squareup.otto.Bus;

import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;

import com.selratia.base.R;
import com.selratia.base.notifications.NotificationType;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import mentions.MentionResolver;

import notifications.model.TaskNotification;

import org.joda.time.Instant;

public final class TaskNotificationViewHolder extends NotificationViewHolder<TaskNotification> {

    /**
     * The bus is stored for use outside bind, which does not read it.
     */
    public final Bus provider;
    public CheckedTextView markDoneView;

    @Override
    public final int getLayoutId() {
       return R.layout.item_notification_task;
    }

    @Override
    public final void bindExtraViews(View view) {
        markDoneView = view.findViewById(R.id.notification_mark_task_as_done);
    }

    /**
     * Pairs a task notification with an automated flag; nothing in this holder builds one.
     */
    public static final class TaskNotificationData {
        public final boolean automated;
        public final TaskNotification task;

        public TaskNotificationData(boolean automated, TaskNotification taskNotification) {
            this.automated = automated;
            task = taskNotification;
        }
    }

    @Override
    public final void bind(TaskNotification notification) {
        titleView.setText(notification.content);

        if (notification.dueDate != null) {
            ZoneClock zone = ZoneClock.DEFAULT;

            // This rule is used when no rule in the list matches, and its pattern includes the
            // year.
            DayRule fallbackRule = new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zone);
            ImmutableList<DayRule> rules = ImmutableList.of(
                    new DayRule(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY_HOUR_MINUTE, zone)
            );

            Instant until = notification.dueDate.toInstant();
            Resources r = itemView.getResources();
            // firstMatch returns the first rule the predicate built from the due instant accepts,
            // and or falls back otherwise. Since the list holds one rule, a match means month
            // name, day, hour and minute without the year.
            DayRule bestRule = (DayRule) FluentIterable.from(rules)
                    .firstMatch(new DispatchPredicate(25, until))
                    .or(fallbackRule);
            String date = bestRule.formatter.format(until, bestRule.adapter, r);

            timeView.setText(date);
        } else {
            // Clearing the text makes a task with no due date show no time instead of whatever the
            // view held before.
            timeView.setText(null);
        }

        boolean isAutomatorTask = notification.isAutomatorTask();
        String actorName = isAutomatorTask
                ? context.getString(R.string.task_notification_header_automated_actions)
                : notification.actorName;
        String text;
        NotificationType eventType = notification.eventType;
        // Only assignment and added events are accepted; any other type throws, so callers must
        // pass only these two.
        if (eventType == NotificationType.TASK_ASSIGNMENT) {
            text = context.getString(R.string.assigned_by, actorName);
        } else if (eventType == NotificationType.TASK_ADDED) {
            text = context.getString(R.string.added_by, actorName);
        } else {
            throw new IllegalArgumentException("Event not recognized for task: " + notification.eventType.getName());
        }

        tertiaryTitleView.setText(text);

        // detach the listener before updating the checked state
        markDoneView.setOnClickListener(null);
        markDoneView.setChecked(notification.isDone());
        // The new listener gets this holder and the notification now bound, so a click acts on the
        // current task.
        markDoneView.setOnClickListener(new DispatchingClickListener(23, this, notification));

        // When reminderSent is false, the box still shows its checked state but cannot be pressed.
        markDoneView.setEnabled(notification.reminderSent);
    }

    public TaskNotificationViewHolder(Bus notificationProvider, ViewGroup viewGroup, LayoutInflater layoutInflater, MentionResolver mentionResolver) {
        super(viewGroup, layoutInflater, mentionResolver);
        provider = notificationProvider;
    }
}

/*
 * Gathers unseen notifications, keeps those that pass a chain of filters, and keeps one summary
 * system notification up to date under a single id. One survivor gets the detailed single layout
 * and several get an inbox-style stack; if none remain, the summary is cancelled. getNotifiedIds
 * returns the local ids it posted. lastNotifiedAt is shared between the two builders so the shown
 * time moves only when something new makes the notification vocal. Subclasses change the
 * notification id, the accepted types and the builders.
 */
package com.selratia.base.notifications.system;

import static com.google.common.collect.Lists.newArrayList;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.R;
import com.selratia.base.notifications.NotificationTextFactory;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.notifications.NotificationIntentVisitor;
import com.selratia.base.notifications.NotificationText;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.notifications.UnseenNotifications;
import com.selratia.base.notifications.actions.NotificationStateUpdate;
import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.analytics.GatheringReporter;
import com.google.common.base.MoreObjects;
import com.google.common.base.Predicates;
import com.google.common.base.Predicate;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.NotificationShownEvent;
import mentions.MentionResolver;
import notifications.model.AttachmentNotification;
import notifications.model.BatchAssignmentNotification;
import notifications.model.ChildrenNotification;
import notifications.model.ContactNotification;
import notifications.model.CustomFieldNotification;
import notifications.model.EmailNotification;
import notifications.model.EventInvitationNotification;
import notifications.model.GroupNotification;
import notifications.model.NamedNotification;
import notifications.model.NoteNotification;
import notifications.model.BaseNotification;
import notifications.model.ObjectNotification;
import notifications.model.PersonNotification;
import notifications.model.PlaceholderNotification;
import notifications.model.RelatedObjectNotification;
import notifications.model.SimpleNotification;
import notifications.model.StageNotification;
import notifications.model.TaskAssignmentNotification;
import notifications.model.TaskNotification;
import notifications.model.UnknownNotification;
import app.filtering.loaders.DispatchPredicate;
import app.filtering.loaders.FilterPredicate;
import com.google.common.primitives.Longs;
import app.notifications6.SoundMode;

public class EventNotifier implements NotificationSource {

    /**
     * One instance is shared by every EventNotifier and subclass and reused on every call.
     */
    public static final FilterPredicate STATE_FILTER = new FilterPredicate(11);
    public final UnseenNotifications eventSource;
    public final NotificationTextFactory notificationTexts;
    public final NotificationIntentVisitor notificationIntents;
    public final NotificationManager notificationManager;
    public final Context context;
    public final SyncTracer syncTracer;
    public final GatheringReporter eventsProvider;
    /**
     * Null until the first build. After that it holds the time last shown, which updateTimestamp
     * reads and writes.
     */
    public Long lastNotifiedAt;

    public EventNotifier(final Context context,
                         final UnseenNotifications eventSource,
                         SyncTracer syncTracer,
                         GatheringReporter eventsProvider,
                         MentionResolver mentionResolver,
                         final NotificationManager notificationManager) {
        this.context = context;
        this.eventSource = eventSource;
        this.syncTracer = syncTracer;
        this.eventsProvider = eventsProvider;
        this.notificationManager = notificationManager;
        notificationTexts = new NotificationTextFactory(context, mentionResolver);
        notificationIntents = new NotificationIntentVisitor(context);
    }

    @Override
    public final Set<Long> getNotifiedIds() {
        // Predicates.and checks the four filters in list order and stops at the first failure.
        // buildTypeFilter is the overridable step, and the DispatchPredicate is given this
        // notifier.
        final ImmutableList<BaseNotification> availableNotifications =
                FluentIterable.from(this.eventSource.getUnseenNotifications()).filter(Predicates.and((List) Arrays.asList(
                        new FilterPredicate(12),
                        buildTypeFilter(),
                        new DispatchPredicate(5, this),
                        STATE_FILTER)))
                .toList();

        if (!availableNotifications.isEmpty()) {
            for (BaseNotification notification : availableNotifications) {
                // A shown event is reported only for items still in the New state. Items that were
                // shown before are posted again on every call without a new report.
                if (ProviderContract.NotificationState.fromValue(notification.showAsNotification) == ProviderContract.NotificationState.New) {
                    eventsProvider.report(new NotificationShownEvent(notification));
                }
            }

            Notification notification2;
            // Exactly one item uses the single layout and two or more use the stacked one. The
            // empty case is handled in the else branch.
            if (availableNotifications.size() == 1) {
                notification2 = (buildSingleNotification(Iterators.getOnlyElement(availableNotifications.iterator()))).build();
            } else {
                notification2 = (buildStackedNotification(availableNotifications)).build();
            }

            // The same id is used on every call, so this replaces the previous summary instead of
            // adding another.
            notificationManager.notify(getNotificationId(), notification2);
            // Returns the local ids of every item included in the summary, not only the lines
            // shown. Duplicate ids collapse in the set.
            return FluentIterable.from(availableNotifications).transform(new Function<BaseNotification, Long>() {
                @Override
                public Long apply(BaseNotification notification2) {
                    return notification2.notificationLocalId;
                }
            }).toSet();
        } else {
            // With nothing left to show, the old summary is removed, and the method falls through
            // to return an empty set.
            notificationManager.cancel(getNotificationId());
        }
        return ImmutableSet.of();
    }

    public ChannelNotificationBuilder buildStackedNotification(ImmutableList<BaseNotification> availableNotifications) {
        ArrayList<CharSequence> lines = new ArrayList<>();
        List<BaseNotification> displayedNotifications =
                availableNotifications.subList(0, Math.min(3, availableNotifications.size()));

        for (BaseNotification notification : displayedNotifications) {
            final NotificationText text = (NotificationText) notification.accept(notificationTexts);
            // Each line prefers subTextFormat, then titleFormat, then title. For example, an item
            // with only a title shows that title.
            CharSequence title = MoreObjects.firstNonNull(text.titleFormat, text.title);
            CharSequence body = MoreObjects.firstNonNull(text.subTextFormat, title);
            lines.add(body);
        }

        int moreCount = availableNotifications.size() - displayedNotifications.size();
        // For example, 5 items show 3 lines and pass 2 to the more_events string. Null means no
        // extra line.
        final String moreString = moreCount > 0 ? context.getString(R.string.more_events, moreCount) : null;

        ImmutableList.Builder<Long> ids = ImmutableList.builder();
        boolean isVocal = false;
        // Collects all ids, including those beyond the displayed lines, so one dismissal marks the
        // whole stack as seen. The stack makes sound if any item is New.
        for (BaseNotification notification : availableNotifications) {
            ids.add(notification.notificationLocalId);
            if (notification.matchesType(ProviderContract.NotificationState.New)) {
                isVocal = true;
            }
        }

        // The count is both the plural selector and the format argument. For example, 4 items give
        // the plural form filled with 4.
        String msg = context.getResources().getQuantityString(R.plurals.new_events, availableNotifications.size(), availableNotifications.size());
        ChannelNotificationBuilder builder = new ChannelNotificationBuilder(context, isVocal ? SoundMode.VOCAL : SoundMode.SILENT);
        builder.setInboxLines(moreString, lines);
        builder.setContentTitle(msg);
        builder.setContentText(context.getString(R.string.notification_center_multiple_subtitle));
        builder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        // Tapping the stack opens the notifications list URI rather than any single item.
        builder.builder.setContentIntent(PendingIntent.getActivity(
                context,
                0,
                new Intent(Intent.ACTION_VIEW, ProviderContract.NotificationsTable.CONTENT_URI),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // setNumber shows the total item count, not the number of displayed lines.
        builder.builder.setNumber(availableNotifications.size());
        final NotificationStateUpdate notificationStateUpdate = new NotificationStateUpdate(Longs.toArray(ids.build()));
        notificationStateUpdate.interactionLabel = AnalyticsEvent.NotificationActionType.DISMISS_SYSTEM_NOTIFICATION.name();
        notificationStateUpdate.markAsSeen();
        builder.setDeleteIntent(notificationStateUpdate.createPendingIntent(context));
        // Runs after isVocal is final, so a silent re-post keeps the earlier time.
        builder.setWhen(updateTimestamp(isVocal));
        builder.setAutoCancel();
        // The sub text repeats the count title only when a New item is present.
        if (isVocal) {
            builder.setSubText(msg);
        }

        return builder;
    }

    /**
     * Builds the detailed layout for one item. getNotifiedIds uses it, and subclasses call it as
     * super before changing icons.
     */
    public ChannelNotificationBuilder buildSingleNotification(BaseNotification notification) {
        final NotificationText texts = (NotificationText) notification.accept(notificationTexts);
        final Intent intent = (Intent) notification.accept(notificationIntents);

        // Decides both the sound mode and, through updateTimestamp, whether the shown time moves
        // to now.
        final boolean isNotified = notification.matchesType(ProviderContract.NotificationState.New);
        final ChannelNotificationBuilder builder3 = new ChannelNotificationBuilder(context, isNotified ? SoundMode.VOCAL : SoundMode.SILENT);

        builder3.setSmallIcon(R.drawable.ic_material_sell_logo_white);

        final CharSequence shortTitle = MoreObjects.firstNonNull(texts.titleFormat, texts.title);

        builder3.setContentTitle(shortTitle);
        builder3.setContentText(MoreObjects.firstNonNull(texts.bodyFormat, texts.body));

        builder3.builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The delete intent only marks this id as seen. It does not set the dismissed value that
        // the appointment reminder adds.
        final NotificationStateUpdate notificationStateUpdate = new NotificationStateUpdate(new long[]{notification.notificationLocalId});
        notificationStateUpdate.markAsSeen();
        notificationStateUpdate.interactionLabel = AnalyticsEvent.NotificationActionType.DISMISS_SYSTEM_NOTIFICATION.name();
        builder3.setDeleteIntent(notificationStateUpdate.createPendingIntent(context));
        builder3.setWhen(updateTimestamp(isNotified));
        builder3.setAutoCancel();
        // The sub text falls back from subTextFormat to titleFormat and then to title. It is shown
        // only while the item is New.
        if (isNotified) {
            CharSequence titleString = MoreObjects.firstNonNull(texts.titleFormat, texts.title);
            CharSequence subText = MoreObjects.firstNonNull(texts.subTextFormat, titleString);
            builder3.setSubText(subText);
        }

        return builder3;
    }

    public int getNotificationId() {
        // Subclasses override this so that each posts and cancels its own summary.
        return 1024;
    }

    /**
     * Accepts an item if it is an instance of any of the nineteen listed model classes. Anything
     * else is dropped before the builders run.
     */
    public Predicate buildTypeFilter() {
        return Predicates.or(newArrayList(
                Predicates.instanceOf(BatchAssignmentNotification.class),
                Predicates.instanceOf(PersonNotification.class),
                Predicates.instanceOf(NamedNotification.class),
                Predicates.instanceOf(ObjectNotification.class),
                Predicates.instanceOf(StageNotification.class),
                Predicates.instanceOf(TaskNotification.class),
                Predicates.instanceOf(PlaceholderNotification.class),
                Predicates.instanceOf(UnknownNotification.class),
                Predicates.instanceOf(SimpleNotification.class),
                Predicates.instanceOf(NoteNotification.class),
                Predicates.instanceOf(AttachmentNotification.class),
                Predicates.instanceOf(ContactNotification.class),
                Predicates.instanceOf(GroupNotification.class),
                Predicates.instanceOf(ChildrenNotification.class),
                Predicates.instanceOf(EmailNotification.class),
                Predicates.instanceOf(EventInvitationNotification.class),
                Predicates.instanceOf(CustomFieldNotification.class),
                Predicates.instanceOf(TaskAssignmentNotification.class),
                Predicates.instanceOf(RelatedObjectNotification.class)));
    }

    // A vocal notification moves the timestamp to now; a silent one keeps the last one, if any.
    public final long updateTimestamp(boolean vocal) {
        // For example, a vocal call at time 1000 stores 1000, and a later silent call at 5000
        // still returns 1000. A silent first call stores and returns the current time.
        if (vocal) {
            lastNotifiedAt = System.currentTimeMillis();
        } else {
            lastNotifiedAt = MoreObjects.firstNonNull(lastNotifiedAt, System.currentTimeMillis());
        }
        return lastNotifiedAt;
    }
}

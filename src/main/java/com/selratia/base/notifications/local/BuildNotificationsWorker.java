/*
 * Rebuilds the local system notifications one group at a time, visiting every NotificationType
 * that is enabled in shared preferences. For each enabled group it first applies pending read
 * requests to feed entries. It then loads the group's notification rows that are not Old and joins
 * them with their feed entries, grouped by activity type. Entries behind a one-week cutoff are
 * demoted to Old, and a single system notification keyed by the group id is posted or cancelled.
 * After posting, the group's rows are set to Shown, and any rows still New are demoted to Old.
 * Disabled groups are passed to resetGroupShownState instead.
 */
package com.selratia.base.notifications.local;

import kotlin.collections.CollectionsKt;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.text.Html;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.content.sources.ActivityType;
import app.session.TaskTracker;
import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.google.common.base.Predicates;
import common.IntentChains;
import com.google.common.base.Joiner;
import cursors.ColumnReader;
import cursors.SafeCursor;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import contentops.ContentUpdate;
import app.email.EmailStatus;
import app.email.EmailTab;
import app.error.AppUtils;
import app.timeline.FeedEntry;
import app.notifications3.NotificationIntentResolver;
import app.notifications3.NotificationContent;
import app.notifications3.NotificationType;
import app.analytics.GatheringReporter;
import com.google.common.collect.Iterables;
import org.chalup.microorm.MicroOrm;
import lambdas.CapturingPredicate;
import mapping.CursorMapper;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import app.notifications6.SoundMode;
import app.shared.ResourcesMoneyFormatter;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.notifications.NotificationSettings;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.IntentExtras;
import com.selratia.base.ui.navigation.Welcome;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.TextFormatting;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.work.BaseWorker;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Collections2;
import com.google.common.collect.Maps;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Gets its collaborators as one BuildNotificationsDependencies bundle, so the constructor only
 * stores them and all database and notification work happens in performWork.
 */
public final class BuildNotificationsWorker extends BaseWorker {
    public final BuildNotificationsDependencies buildNotifications;

    public BuildNotificationsWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, BuildNotificationsDependencies buildNotifications) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.buildNotifications = buildNotifications;
    }

    /**
     * Handles each group in turn and returns Success once every group is done; a wrapped
     * RemoteException escapes as a RuntimeException and stops the remaining groups.
     */
    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        BuildNotificationsDependencies dependencies = this.buildNotifications;
        // One boxed zero serves both as the is_unread value written below and as the seen argument
        // in the email count query.
        Integer zero = 0;
        // Groups are processed in enum order, and each one does its own queries and updates, so
        // one group's result never feeds into another's.
        for (NotificationType notificationType : NotificationType.values()) {
            NotificationSettings settings = dependencies.preferences;
            // The preference key is the enum constant's name, and a missing key defaults to true,
            // so a group that has never been configured counts as enabled.
            if (settings.sharedPreferences.getBoolean(notificationType.name(), true)) {
                // Mark feed entries with pending read requests for this group as read
                NotificationDismisser dismisser = dependencies.store;
                NotificationDismisserSpecs pendingRequests = dismisser.specs;
                List requests;
                // Copies the request list while holding its monitor so that the filtering below
                // runs on a snapshot and needs no lock while it queries the provider.
                synchronized (pendingRequests) {
                    requests = CollectionsKt.toList(pendingRequests.specs);
                }
                // Keeps only the requests that pass two lazy filters, one built from the current
                // group and one from the dismisser; the resulting sequence is consumed once, by
                // the loop below.
                Sequence sequence = SequencesKt.filter(SequencesKt.filter(CollectionsKt.asSequence((Iterable) requests), new CapturingPredicate(18, notificationType)), new CapturingPredicate(19, dismisser));
                Iterator requestIterator = sequence.iterator();
                while (requestIterator.hasNext()) {
                    NotificationDismisserSpec request = (NotificationDismisserSpec) requestIterator.next();
                    Uri baseUri = request.uri;
                    ActivityType type = request.feed;
                    Uri feedsUri = ProviderContract.Feeds.CONTENT_URI;
                    // The feed table is picked by appending the request's activity type name as a
                    // path segment to the URI carried by the request.
                    Uri feedUri = Uri.withAppendedPath(baseUri, type.name());
                    Uri markedUri = feedUri.buildUpon().appendQueryParameter("with_notifications", "true").build();
                    Uri updateUri = UriQueryUtils.forUpdate(markedUri);
                    // No selection clauses are added, so the update covers every row the URI
                    // addresses rather than a chosen subset.
                    SelectionBuilder readSelection = new SelectionBuilder();
                    ContentValues values = new ContentValues();
                    // Each matched entry is written as read (is_unread 0) and Old, which keeps it
                    // out of the "!= Old" query that follows.
                    ContentValuesHelper.put(values, zero, "is_unread");
                    ContentValuesHelper.put(values, ProviderContract.ShowAsNotification.Old.value(), "show_as_notification");
                    ContentResolver resolver = dismisser.resolver;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        resolver.update(updateUri, values, readSelection.getSelection(), readSelection.args());
                    } catch (RemoteException e) {
                        // A RemoteException is rethrown unchecked, so the worker fails instead of
                        // going on with partly updated data.
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                }
                NotificationSource source = dependencies.context;
                Context context = source.context;
                ContentResolver contentResolver = context.getContentResolver();
                Collection sourceTypes = notificationType.memberFilter();
                Uri notificationsUri = ProviderContract.Notifications.CONTENT_URI;
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                selection.add("show_as_notification != ?", new Integer[]{ProviderContract.ShowAsNotification.Old.value()});
                // One placeholder per member source type; for example, three types give
                // "source_type IN (?,?,?)" with the three values bound in collection order.
                selection.add("source_type IN (" + Joiner.on(",").join(Collections.nCopies(sourceTypes.size(), "?")) + ")", sourceTypes.toArray());
                SafeCursor notificationsCursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new ResolverQuery(1, contentResolver).query(notificationsUri, projection.toArray(), selection.getSelection(), selection.args(), null);
                    notificationsCursor = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // The composed key function reads the source_type column first and then maps it
                // through activityTypeFunction, so rows are grouped by activity type.
                EntryFunction activityTypeFunction = new EntryFunction(2);
                ColumnReader sourceTypeColumn = new ColumnReader("source_type", 0);
                Function keyFunction = Functions.compose(activityTypeFunction, sourceTypeColumn);
                MicroOrm json = ModelRegistry.adapters;
                // LinkedListMultimap keeps the cursor's row order within each key, and that order
                // carries through to the inbox lines built further down.
                LinkedListMultimap notificationsByType = notificationsCursor.toMultimap(keyFunction, new CursorMapper(json, NotificationSource.NotificationKey.class));
                HashMap entriesByNotification = new HashMap<>();
                for (ActivityType activityType : (Set<ActivityType>) notificationsByType.keySet()) {
                    // Indexes this type's keys by the value that feed entry ids are matched
                    // against; Guava's uniqueIndex throws if two keys produce the same index
                    // value.
                    ImmutableMap notificationsById = Maps.uniqueIndex(notificationsByType.get(activityType), new EntryFunction(0));
                    Uri feedUri = Uri.withAppendedPath(ProviderContract.Feeds.CONTENT_URI, activityType.name());
                    QueryBuilder feedQuery = new QueryBuilder(feedUri);
                    // Fetches only the feed rows whose id appears among this type's notifications,
                    // which avoids reading the whole feed table.
                    feedQuery.whereIn("id", notificationsById.keySet());
                    CursorWrapper wrapper = feedQuery.query(context.getContentResolver());
                    Iterable feedEntries;
                    try {
                        ArrayList list = new ArrayList<>();
                        // moveToPosition returns false past the last row, and this ends the loop;
                        // an empty cursor therefore gives an empty list.
                        for (int position = 0; wrapper.moveToPosition(position); position++) {
                            list.add(source.feedItemFactory.create(activityType, wrapper));
                        }
                        feedEntries = FluentIterable.from(list);
                    } finally {
                        wrapper.close();
                    }
                    for (FeedEntry feedEntry : (Iterable<FeedEntry>) feedEntries) {
                        NotificationSource.NotificationKey data = (NotificationSource.NotificationKey) notificationsById.get(feedEntry.id);
                        // A feed row with no matching notification key is skipped rather than
                        // stored under a null key.
                        if (data != null) {
                            entriesByNotification.put(data, feedEntry);
                        }
                    }
                }
                // Drops notifications that have no loaded feed entry and turns the rest into
                // records through the lookup map, so a notification whose feed row is gone never
                // reaches the UI.
                ImmutableList notifications = FluentIterable.from(notificationsByType.values()).filter(new EntryPredicate(0, entriesByNotification)).transform(new EntryLookup(0, entriesByNotification)).toList();
                // Despite its name, this is the current UTC time minus one week; it is the cutoff
                // the stale predicate checks against.
                DateTime now = new DateTime(DateTimeZone.UTC).minusWeeks(1);
                EntryPredicate isStale = new EntryPredicate(1, now);
                Collection staleNotifications = FluentIterable.from(notifications).filter(isStale).toList();
                // The update runs only when something is stale, so a pass with no stale entries
                // makes no write.
                if (!staleNotifications.isEmpty()) {
                    // Stale records are reduced to their ids, and these become the "_id IN" filter
                    // that sets those rows to Old.
                    ImmutableList staleIds = FluentIterable.from(staleNotifications).transform(new EntryFunction(1)).toList();
                    Uri uri = UriQueryUtils.forUpdate(ProviderContract.Notifications.CONTENT_URI);
                    ContentUpdate update = new ContentUpdate(uri);
                    Integer oldValue = ProviderContract.ShowAsNotification.Old.value();
                    ContentValuesHelper.put(update.values, oldValue, "show_as_notification");
                    update.whereIn("_id", staleIds);
                    update.execute(context.getContentResolver());
                }
                // The pending set is the non-stale records that also pass NotificationFilter(0);
                // its size chooses between cancel, single and summary layouts.
                ImmutableList pendingNotifications = FluentIterable.from(FluentIterable.from(FluentIterable.from(notifications).filter(Predicates.not(isStale)).toList()))
                        .filter(new com.selratia.base.notifications.local.NotificationFilter(0)).toList();
                int size = pendingNotifications.size();
                // The notification sounds only if at least one pending record matches
                // unshownFilter, and is silent otherwise.
                SoundMode soundMode = Iterables.any(pendingNotifications, NotificationSource.NotificationRecord.unshownFilter) ? SoundMode.VOCAL : SoundMode.SILENT;
                // Zero pending records cancels the group's notification below; any positive count
                // builds and posts one.
                if (size > 0) {
                    Resources resources = context.getResources();
                    ChannelNotificationBuilder builder = AppUtils.createNotifier(context, soundMode);
                    builder.setSmallIcon(notificationType.getIconId());
                    builder.setLargeIcon(BitmapFactory.decodeResource(resources, notificationType.getIconId()));
                    builder.setAutoCancel();
                    int requestCode = LocalNotificationsReceiver.REQUEST_CODE;
                    // When the notification is dismissed, this broadcasts the group to
                    // LocalNotificationsReceiver. Using the group id as the request code gives
                    // each group its own PendingIntent, and FLAG_UPDATE_CURRENT replaces the
                    // extras on an existing one.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, notificationType.getId(),
                            new Intent(context, LocalNotificationsReceiver.class).putExtra("notification_group", notificationType),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    builder.setDeleteIntent(broadcast);
                    String line;
                    QueryBuilder countQuery;
                    // Chooses the query whose row count becomes the badge number; every branch
                    // leaves line null, ready for the summary loop.
                    switch (notificationType) {
                        case EMAILS: {
                            EmailTab tab = EmailTab.INBOX;
                            line = null;
                            Uri uri = ProviderContract.Emails.buildUri(tab, null);
                            countQuery = new QueryBuilder(uri);
                            // The email badge counts inbox messages whose seen flag is 0.
                            Integer[] seenArgs = {zero};
                            countQuery.selection.add("seen=?", seenArgs);
                            break;
                        }
                        case EMAILS_SENDING_FAILED: {
                            Uri uri = ProviderContract.Emails.buildUri(EmailTab.SENT, null);
                            countQuery = new QueryBuilder(uri);
                            // The sending-failed badge counts sent-tab messages whose delivery
                            // status is FAILED.
                            String[] statusArgs = {EmailStatus.FAILED.status};
                            countQuery.selection.add("delivery_status=?", statusArgs);
                            line = null;
                            break;
                        }
                        default: {
                            Collection groupSourceTypes = notificationType.memberFilter();
                            Uri contentUri = ProviderContract.Notifications.CONTENT_URI;
                            countQuery = new QueryBuilder(contentUri);
                            // The badge for any other group counts its unread notification rows
                            // (is_unread=1) within its member source types.
                            Integer[] unreadArgs = {1};
                            SelectionBuilder countSelection = countQuery.selection;
                            countSelection.add("is_unread=?", unreadArgs);
                            countSelection.add("source_type IN (" + Joiner.on(",").join(Collections.nCopies(groupSourceTypes.size(), "?"))
                                    + ")", groupSourceTypes.toArray());
                            line = null;
                            break;
                        }
                    }
                    SafeCursor countCursor = countQuery.query(context.getContentResolver());
                    int unreadCount;
                    try {
                        // The badge number is the count from a separate query and can differ from
                        // size, the number of entries shown.
                        unreadCount = countCursor.countRows();
                    } finally {
                        countCursor.close();
                    }
                    builder.builder.setNumber(unreadCount);
                    // Two or more pending entries give a summary notification that opens the
                    // group's screen; exactly one gives a detailed notification that opens that
                    // entry.
                    if (size != 1) {
                        // The title is built from the group and the number of pending entries.
                        builder.setContentTitle(notificationType.formatTitle(context, size));
                        builder.setContentText(resources.getString(R.string.notification_subtitle));
                        int notificationId = notificationType.getId();
                        Intent intent = notificationType.buildIntent(context);
                        intent.putExtra("entry_source", IntentExtras.PageEntrySource.LEGACY_NOTIFICATION.name());
                        // The group id is the request code, so this PendingIntent replaces any
                        // earlier content intent for the group rather than adding another.
                        PendingIntent activity = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        builder.builder.setContentIntent(activity);
                        ArrayList lines = new ArrayList<>();
                        Iterator<Object> iterator = pendingNotifications.iterator();
                        while (true) {
                            Iterator itemIterator = iterator;
                            if (!itemIterator.hasNext()) {
                                break;
                            }
                            // Each record's feed entry is visited with a money formatter to get
                            // its content, and only the summary text is used for the line.
                            String summary = ((NotificationContent) ((NotificationSource.NotificationRecord) itemIterator.next()).notification.accept(new ResourcesMoneyFormatter(resources, false))).summary;
                            DecimalFormat decimalFormat = TextFormatting.PERCENT_FORMAT;
                            int maxLength;
                            // The line length limit is 180 characters on large screens and 90
                            // otherwise.
                            if (context.getResources().getBoolean(R.bool.is_large)) {
                                maxLength = 180;
                            } else {
                                maxLength = 90;
                            }
                            if (summary != null) {
                                int summaryLength = summary.length();
                                // Three characters are kept back for the ellipsis. For example, a
                                // 100-character summary on a small screen becomes 87 characters
                                // plus "...", which is 90 in all; a summary of 87 characters or
                                // fewer stays as it is.
                                maxLength -= 3;
                                line = summaryLength > maxLength ? summary.substring(0, maxLength) + "..." : summary;
                            }
                            // A record whose summary is null adds no line, so the inbox can hold
                            // fewer lines than size.
                            if (line != null) {
                                lines.add(Html.fromHtml(line));
                            }
                            // Clearing line keeps a record with a null summary from reusing the
                            // text of the record before it.
                            line = null;
                        }
                        builder.setInboxLines(resources.getString(R.string.notification_subtitle), lines);
                    } else {
                        // With exactly one pending entry, the title, text and tap target all come
                        // from that record's feed entry.
                        NotificationSource.NotificationRecord item = (NotificationSource.NotificationRecord) pendingNotifications.get(0);
                        FeedEntry feedItem = item.notification;
                        NotificationContent content = (NotificationContent) feedItem.accept(new ResourcesMoneyFormatter(resources, false));
                        Intent intent = (Intent) feedItem.accept(new NotificationIntentResolver(context));
                        int welcomeRequestCode = Welcome.REQUEST_CODE;
                        // The entry's target intent is chained with the Welcome intent, and the
                        // record id goes in notification_id so the opened screen can tell which
                        // notification was tapped.
                        Intent chainedIntent = IntentChains.chain(intent, Welcome.Intents.create(context));
                        chainedIntent.putExtra("notification_id", item.id);
                        builder.setContentTitle(content.title);
                        // Null content text is passed on as null rather than parsed as HTML.
                        builder.setContentText(content.text == null ? null : Html.fromHtml(content.text));
                        int notificationId = notificationType.getId();
                        chainedIntent.putExtra("entry_source", IntentExtras.PageEntrySource.LEGACY_NOTIFICATION.name());
                        PendingIntent activity = PendingIntent.getActivity(context, notificationId, chainedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        builder.builder.setContentIntent(activity);
                    }
                    Collection shownSourceTypes = notificationType.memberFilter();
                    Uri uri = UriQueryUtils.forUpdate(ProviderContract.Notifications.CONTENT_URI);
                    SelectionBuilder shownSelection = new SelectionBuilder();
                    ContentValues shownValues = new ContentValues();
                    // Before posting, all of the group's rows that are not Old are set to Shown,
                    // so unshownFilter stops matching them on the next pass.
                    ContentValuesHelper.put(shownValues, ProviderContract.ShowAsNotification.Shown.value(), "show_as_notification");
                    shownSelection.add("source_type IN (" + Joiner.on(",").join(Collections.nCopies(shownSourceTypes.size(), "?")) + ")",
                            shownSourceTypes.toArray());
                    // Old rows are excluded so that finished entries are never brought back as
                    // Shown.
                    shownSelection.add("show_as_notification != ?", new Integer[]{ProviderContract.ShowAsNotification.Old.value()});
                    ContentResolver shownResolver = context.getContentResolver();
                    try {
                        new ResolverQuery(1, shownResolver).update(uri, shownValues, shownSelection.getSelection(), shownSelection.args());
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    ((NotificationManager) context.getSystemService("notification")).notify(notificationType.getId(), builder.build());
                } else {
                    ((NotificationManager) context.getSystemService("notification")).cancel(notificationType.getId());
                }
                // Entries still marked as new after this pass are demoted to old
                Collection newSourceTypes = notificationType.memberFilter();
                Uri contentUri = ProviderContract.Notifications.CONTENT_URI;
                SelectionBuilder newSelection = new SelectionBuilder();
                ProjectionBuilder newProjection = new ProjectionBuilder();
                // Only source_type and source_id are read, since this query just checks whether
                // any row is still New.
                String[] columns = {"source_type", "source_id"};
                Collections.addAll(newProjection.columns, columns);
                Joiner joiner = Joiner.on(",");
                Collection sourceTypeValues = newSourceTypes;
                newSelection.add("source_type IN (" + joiner.join(Collections.nCopies(sourceTypeValues.size(), "?")) + ")", newSourceTypes.toArray());
                Integer[] newArgs = new Integer[1];
                ProviderContract.ShowAsNotification newState = ProviderContract.ShowAsNotification.New;
                newArgs[0] = newState.value();
                newSelection.add("show_as_notification=?", newArgs);
                ContentResolver newResolver = context.getContentResolver();
                SafeCursor newCursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new ResolverQuery(1, newResolver).query(contentUri, newProjection.toArray(), newSelection.getSelection(), newSelection.args(), null);
                    newCursor = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // The demotion runs only if at least one New row exists in the group; the update
                // then uses the same source-type and New-state conditions as the query.
                if (!newCursor.toMultimap(new ColumnReader("source_type", 0), new ColumnReader("source_id", 2)).isEmpty()) {
                    Uri uri = UriQueryUtils.forUpdate(contentUri);
                    SelectionBuilder oldSelection = new SelectionBuilder();
                    ContentValues oldValues = new ContentValues();
                    ContentValuesHelper.put(oldValues, ProviderContract.ShowAsNotification.Old.value(), "show_as_notification");
                    oldSelection.add("source_type IN (" + Joiner.on(",").join(Collections.nCopies(sourceTypeValues.size(), "?")) + ")",
                            newSourceTypes.toArray());
                    oldSelection.add("show_as_notification=?", new Integer[]{newState.value()});
                    ContentResolver oldResolver = context.getContentResolver();
                    try {
                        new ResolverQuery(1, oldResolver).update(uri, oldValues, oldSelection.getSelection(), oldSelection.args());
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                }
            } else {
                // A disabled group is not built at all; its shown state is reset through the group
                // updater.
                dependencies.clearNotifications.resetGroupShownState(notificationType);
            }
        }
        // Success is returned only after every group has been handled without an exception.
        return new ListenableWorker.Result.Success();
    }
}

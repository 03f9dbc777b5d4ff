/*
 * Passes each setting through to one NotificationCompat.Builder whose channel id is derived from
 * the given SoundMode, and build turns the gathered state into a Notification. Styles, actions and
 * flags all accumulate in that one builder until build is called.
 */
package com.selratia.base.notifications;

import kotlin.jvm.internal.Intrinsics;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import app.notifications6.SoundMode;

import java.util.ArrayList;

/**
 * Wraps a NotificationCompat.Builder bound to a notification channel. Every setter returns this so calls can
 * be chained.
 */
public final class ChannelNotificationBuilder implements SystemNotificationBuilder, NotificationBuilder { // the builder that TelephonyInitialScanService casts its notifications to
    /**
     * The field is public, so callers can set options that have no wrapper here, and changes made
     * to it directly show up in build.
     */
    public final NotificationCompat.Builder builder;

    public ChannelNotificationBuilder(Context context, SoundMode channel) {
        // Both checks throw at once on null, before any builder exists.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // The channel id is the fixed package prefix followed by SoundMode's id, so it must match
        // the id the channel was registered under.
        NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(context, "com.selratia.base.notifications.channels." + channel.getId());
        builder = mbuilder;
    }

    @Override
    public final Notification build() {
        // Each call builds a new Notification from the current state, so the builder can be
        // changed and built again.
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

    @Override
    public final ChannelNotificationBuilder createSummary(int maxProgress, int progress, boolean indeterminate) {
        // Sets a progress bar: with maxProgress 100 and progress 40 it shows 40 percent, while
        // indeterminate true shows a moving bar and ignores the two numbers.
        builder.setProgress(maxProgress, progress, indeterminate);
        return this;
    }

    public final ChannelNotificationBuilder addAction(int icon, String title, PendingIntent intent) {
        // Appends to the builder's action list, so actions appear in call order and each call adds
        // another button.
        builder.mActions.add(new NotificationCompat.Action(icon, title, intent));
        return this;
    }

    public final ChannelNotificationBuilder setAutoCancel() {
        // 16 is Notification.FLAG_AUTO_CANCEL.
        builder.setAutoCancel(true);
        return this;
    }

    public final ChannelNotificationBuilder setBigText(CharSequence bigText) {
        // A null text is rejected at once, while the plain setters pass null straight through to
        // the builder.
        Intrinsics.checkNotNullParameter(bigText, "bigText");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(bigText);
        // This replaces any inbox style set earlier; whichever style setter runs last wins.
        builder.setStyle(bigTextStyle);
        return this;
    }

    public final ChannelNotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public final ChannelNotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public final ChannelNotificationBuilder setDeleteIntent(PendingIntent intent) {
        builder.setDeleteIntent(intent);
        return this;
    }

    /**
     * A null title leaves the summary unset, and null lines are skipped. The raw list must hold
     * CharSequence items, or iterating it throws ClassCastException.
     */
    public final ChannelNotificationBuilder setInboxLines(String title, ArrayList lines) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        if (title != null) {
            inboxStyle.setSummaryText(title);
        }
        for (CharSequence line : (ArrayList<CharSequence>) lines) {
            if (line != null) {
                inboxStyle.addLine(line);
            }
        }
        // This replaces any big-text style set earlier.
        builder.setStyle(inboxStyle);
        return this;
    }

    public final ChannelNotificationBuilder setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public final ChannelNotificationBuilder setOngoing() {
        // 2 is Notification.FLAG_ONGOING_EVENT.
        builder.setOngoing(true);
        return this;
    }

    public final ChannelNotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public final ChannelNotificationBuilder setSubText(CharSequence subText) {
        builder.setSubText(subText);
        return this;
    }

    public final ChannelNotificationBuilder setTicker(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    /**
     * when is a wall-clock time in milliseconds since the epoch and is shown as the notification's
     * time.
     */
    public final ChannelNotificationBuilder setWhen(long when) {
        builder.setWhen(when);
        return this;
    }
}

package com.selratia.base.notifications;

import kotlin.jvm.internal.Intrinsics;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import app.notifications6.SoundMode;

import java.util.ArrayList;

/**
 * Wraps a g0.t_2 builder bound to a notification channel. Every setter returns this so calls can
 * be chained.
 */
public final class NotificationBuilder3 implements SystemNotificationBuilder {
    public final g0.t_2 builder;

    public NotificationBuilder3(Context context, SoundMode channel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // The channel id is the fixed package prefix followed by SoundMode's id, so it must match
        // the id the channel was registered under.
        g0.t_2 mbuilder = new g0.t_2(context, "com.selratia.base.notifications.channels." + channel.getId());
        builder = mbuilder;
    }

    @Override
    public final Notification build() {
        Notification notification = builder.a();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

    @Override
    public final NotificationBuilder3 createSummary(int maxProgress, int progress, boolean indeterminate) {
        builder.o = maxProgress;
        builder.p = progress;
        builder.q = indeterminate;
        return this;
    }

    public final NotificationBuilder3 addAction(int icon, String title, PendingIntent intent) {
        g0.q_2 action = new g0.q_2(icon, title, intent);
        builder.b.add(action);
        return this;
    }

    public final NotificationBuilder3 setAutoCancel() {
        // 16 is Notification.FLAG_AUTO_CANCEL.
        builder.e(16, true);
        return this;
    }

    public final NotificationBuilder3 setBigText(CharSequence bigText) {
        Intrinsics.checkNotNullParameter(bigText, "bigText");
        g0.s_2 bigTextStyle = new g0.s_2();
        bigTextStyle.d = g0.t_2.b(bigText);
        builder.g(bigTextStyle);
        return this;
    }

    public final NotificationBuilder3 setContentTitle(CharSequence title) {
        builder.c(title);
        return this;
    }

    public final NotificationBuilder3 setContentText(CharSequence text) {
        builder.d(text);
        return this;
    }

    public final NotificationBuilder3 setDeleteIntent(PendingIntent intent) {
        builder.z.deleteIntent = intent;
        return this;
    }

    /**
     * A null title leaves the summary unset, and null lines are skipped. The raw list must hold
     * CharSequence items, or iterating it throws ClassCastException.
     */
    public final NotificationBuilder3 setInboxLines(String title, ArrayList lines) {
        g0.u_2 inboxStyle = new g0.u_2();
        if (title != null) {
            inboxStyle.b = g0.t_2.b(title);
            inboxStyle.c = true;
        }
        for (CharSequence line : (ArrayList<CharSequence>) lines) {
            if (line != null) {
                inboxStyle.d.add(g0.t_2.b(line));
            }
        }
        builder.g(inboxStyle);
        return this;
    }

    public final NotificationBuilder3 setLargeIcon(Bitmap icon) {
        builder.f(icon);
        return this;
    }

    public final NotificationBuilder3 setOngoing() {
        // 2 is Notification.FLAG_ONGOING_EVENT.
        builder.e(2, true);
        return this;
    }

    public final NotificationBuilder3 setSmallIcon(int icon) {
        builder.z.icon = icon;
        return this;
    }

    public final NotificationBuilder3 setSubText(CharSequence subText) {
        builder.h(subText);
        return this;
    }

    public final NotificationBuilder3 setWhen(long when) {
        builder.z.when = when;
        return this;
    }
}

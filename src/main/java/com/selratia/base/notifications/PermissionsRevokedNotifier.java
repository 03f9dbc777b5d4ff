/*
 * Posts notifications saying that permissions were revoked, each linked to a settings screen.
 * createSettingsPendingIntent builds a PendingIntent that deep-links into the navigation graph of
 * SettingsActivity at a chosen destination. showRevokedNotifications posts a silent group summary
 * and one child notification under a shared tag and group key. Both notifications open the
 * PendingIntent that is passed in, such as one built by the first method.
 */
package com.selratia.base.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import com.selratia.base.R;
import com.selratia.base.ui.settings.SettingsActivity;


import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionType;

import app.notifications6.SoundMode;


public final class PermissionsRevokedNotifier {

    public final Context context;
    public final NotificationManagerCompat notificationManager;

    public PermissionsRevokedNotifier(Context context, NotificationManagerCompat notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public final PendingIntent createSettingsPendingIntent(int destId, PermissionType navigatedFromPermission) {
        Context context;
        androidx.navigation.NavDeepLinkBuilder deepLinkBuilder = new androidx.navigation.NavDeepLinkBuilder(context = this.context);
        deepLinkBuilder.setComponentName(new ComponentName(context, SettingsActivity.class));
        deepLinkBuilder.setGraph(R.xml.settings_nav_graph);
        deepLinkBuilder.setDestination(destId);
        Bundle bundle = new Bundle();
        // The permission's enum name goes into the destination arguments; a null permission stores
        // a null value under the same key rather than leaving the key out.
        bundle.putString("navigated_from_permissions_revoked_notification", navigatedFromPermission != null ? navigatedFromPermission.name() : null);
        deepLinkBuilder.setArguments(bundle);
        // The request code is derived from the arguments and destinations, so different targets
        // get distinct PendingIntents rather than overwriting one another.
        PendingIntent pendingIntent = deepLinkBuilder.createPendingIntent();
        // Throws if the builder returned null, so callers never receive a null PendingIntent.
        Intrinsics.checkNotNull(pendingIntent);
        return pendingIntent;
    }

    public final void showRevokedNotifications(int title, int notificationId, PendingIntent pendingIntent) {
        Context context = this.context;
        // title is a string resource id; the resolved text becomes both the child's title and its
        // expanded big text.
        String string = context.getString(title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ChannelNotificationBuilder notifier = new ChannelNotificationBuilder(context, SoundMode.SILENT);
        notifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        NotificationCompat.Builder summaryBuilder = notifier.builder;
        summaryBuilder.setContentIntent(pendingIntent);
        notifier.setAutoCancel();
        // The summary carries only the icon, the intent, auto-cancel and the group settings.
        // setGroupSummary marks it as the parent under which Android bundles the children that
        // share this group key.
        summaryBuilder.setGroup("permissions_revoked_notification_group_key");
        summaryBuilder.setGroupSummary(true);
        Notification summaryNotification = notifier.build();
        ChannelNotificationBuilder notifier2 = new ChannelNotificationBuilder(context, SoundMode.SILENT);
        notifier2.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        notifier2.setContentText(context.getString(R.string.permissions_revoked_label));
        notifier2.setContentTitle(string);
        NotificationCompat.Builder childBuilder = notifier2.builder;
        childBuilder.setGroup("permissions_revoked_notification_group_key");
        childBuilder.setContentIntent(pendingIntent);
        notifier2.setAutoCancel();
        notifier2.setBigText(string);
        Notification childNotification = notifier2.build();
        NotificationManagerCompat notificationManager = this.notificationManager;
        // Both notifications use one tag. The summary always uses id 0, so each call replaces the
        // same summary. Children with different notificationId values stack beside it, and a
        // repeated id replaces that child. A notificationId of 0 would share tag and id with the
        // summary.
        notificationManager.notify("permissions_revoked_notification_tag", 0, summaryNotification);
        notificationManager.notify("permissions_revoked_notification_tag", notificationId, childNotification);
    }
}

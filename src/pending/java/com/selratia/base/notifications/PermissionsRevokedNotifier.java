package com.selratia.base.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import com.selratia.base.R;
import com.selratia.base.ui.settings.SettingsActivity;


import g0.d0_2;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionType;

import app.notifications6.SoundMode;

import java.util.ArrayList;

public final class PermissionsRevokedNotifier {

    public final Context context;
    public final NotificationManagerCompat notificationManager;

    public PermissionsRevokedNotifier(Context context, NotificationManagerCompat notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    /**
     * Builds a back stack into the settings navigation graph at destId. The revoked permission
     * name, or null, travels as a deep link argument.
     */
    public final PendingIntent createSettingsPendingIntent(int destId, PermissionType navigatedFromPermission) {
        Context context;
        androidx.navigation.NavDeepLinkBuilder deepLinkBuilder = new androidx.navigation.NavDeepLinkBuilder(context = this.context);
        ComponentName componentName = new ComponentName(context, SettingsActivity.class);
        Intent intent = deepLinkBuilder.b;
        intent.setComponent(componentName);
        deepLinkBuilder.c = new androidx.navigation.NavInflater(context, new androidx.navigation.NavDeepLinkBuilder.b_2()).b(R.navigation.settings_nav_graph);
        deepLinkBuilder.d();
        androidx.navigation.NavDeepLinkBuilder.c(deepLinkBuilder, destId);
        Bundle bundle = new Bundle();
        bundle.putString("navigated_from_permissions_revoked_notification", navigatedFromPermission != null ? navigatedFromPermission.name() : null);
        deepLinkBuilder.e = bundle;
        intent.putExtra("android-support-nav:controller:deepLinkExtras", bundle);
        // request code is derived from the deep link arguments and destinations
        BaseBundle args = deepLinkBuilder.e;
        // The request code is derived from the arguments and destinations, so different targets
        // get distinct PendingIntents rather than overwriting one another. Example: args {k: "A"}
        // and destination 7 give (0*31 + "A".hashCode())*31 + 7 = 65*31 + 7 = 2022.
        int requestCode;
        if (args != null) {
            requestCode = 0;
            // Bundle key order is not specified, so with several arguments the code depends on
            // iteration order.
            for (String key : args.keySet()) {
                Object value = args.get(key);
                requestCode = requestCode * 31 + (value != null ? value.hashCode() : 0);
            }
        } else {
            requestCode = 0;
        }
        for (androidx.navigation.NavDeepLinkBuilder.a_2 destination : (ArrayList<androidx.navigation.NavDeepLinkBuilder.a_2>) deepLinkBuilder.d) {
            requestCode = requestCode * 31 + destination.a;
            BaseBundle destinationArgs = destination.b;
            if (destinationArgs != null) {
                for (String key : destinationArgs.keySet()) {
                    Object value = destinationArgs.get(key);
                    requestCode = requestCode * 31 + (value != null ? value.hashCode() : 0);
                }
            }
        }
        d0_2 taskStackBuilder = deepLinkBuilder.a();
        ArrayList arrayList = taskStackBuilder.m;
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intentArr = (Intent[]) arrayList.toArray(new Intent[0]);
        // Only the root intent of the stack receives the launch flags.
        intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, so a matching PendingIntent has
        // its extras replaced rather than being duplicated.
        PendingIntent pendingIntent = d0_2.a_2.a(taskStackBuilder.n, requestCode, intentArr, 201326592, null);
        Intrinsics.checkNotNull(pendingIntent);
        return pendingIntent;
    }

    /**
     * Posts a group summary and a child notification under the same group key and tag, and both
     * open the same settings intent.
     */
    public final void showRevokedNotifications(int title, int notificationId, PendingIntent pendingIntent) {
        Context context = this.context;
        String string = context.getString(title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        NotificationBuilder3 notifier = new NotificationBuilder3(context, SoundMode.SILENT);
        notifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        NotificationCompat.Builder summaryBuilder = notifier.builder;
        summaryBuilder.setContentIntent(pendingIntent);
        notifier.setAutoCancel();
        summaryBuilder.setGroup("permissions_revoked_notification_group_key");
        summaryBuilder.setGroupSummary(true);
        Notification summaryNotification = notifier.build();
        NotificationBuilder3 notifier2 = new NotificationBuilder3(context, SoundMode.SILENT);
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
        // The summary always uses id 0. A child notificationId of 0 would replace the summary
        // under the same tag.
        notificationManager.notify("permissions_revoked_notification_tag", 0, summaryNotification);
        notificationManager.notify("permissions_revoked_notification_tag", notificationId, childNotification);
    }
}

/*
 * Builds, on demand, the two silent notifications around a telephony scan. Each is a Kotlin Lazy
 * whose factory runs on first access to its value; the resulting ChannelNotificationBuilder is
 * cached, so callers share and mutate one builder. The running notification is ongoing, alerts
 * only once and opens CommunicationCenterActivity. The finished one adds body text, is set to
 * auto-cancel and opens PhoneIntegrationImporterActivity.
 */
package app.telephony;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import app.notifications6.SoundMode;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.ui.communication.activity.CommunicationCenterActivity;
import com.selratia.base.ui.communication.activity.PhoneIntegrationImporterActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.core.app.NotificationCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TelephonyNotifications {
    public final Context context;
    public final Lazy finishedNotification;
    public final Lazy runningNotification;

    public TelephonyNotifications(Context context) {
        this.context = context;
        // A local class captures the enclosing instance, so the factory reads context through
        // TelephonyNotifications.this when it finally runs.
        final class RunningNotificationFactory extends Lambda<ChannelNotificationBuilder> implements Function0<ChannelNotificationBuilder> {
            RunningNotificationFactory() {
                super(0);
            }

            @Override
            public final ChannelNotificationBuilder invoke() {
                TelephonyNotifications telephonyNotifications = TelephonyNotifications.this;
                ChannelNotificationBuilder createNotifier = new ChannelNotificationBuilder(telephonyNotifications.context, SoundMode.SILENT);
                Context context2 = telephonyNotifications.context;
                String title = context2.getString(R.string.telephony_scan_running_title);
                NotificationCompat.Builder builder = createNotifier.builder;
                builder.setContentTitle(title);
                createNotifier.setOngoing();
                // Repeated notify calls with this builder, such as progress updates, make sound or
                // vibration only the first time.
                builder.setOnlyAlertOnce(true);
                createNotifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
                // The large icon bitmap is decoded when the factory runs, which the Lazy limits to
                // once.
                createNotifier.setLargeIcon(BitmapFactory.decodeResource(context2.getResources(), R.drawable.ic_notification_importer));
                // Both factories use request code 0, but their intents target different activity
                // classes, so the two PendingIntents stay distinct. FLAG_IMMUTABLE is required for
                // apps targeting Android 12 and later.
                builder.setContentIntent(PendingIntent.getActivity(context2, 0, new Intent(context2, CommunicationCenterActivity.class), PendingIntent.FLAG_IMMUTABLE));
                return createNotifier;
            }
        }
        // LazyKt.lazy defaults to synchronized mode, so concurrent first accesses still run the
        // factory only once.
        this.runningNotification = LazyKt.lazy(new RunningNotificationFactory());
        final class FinishedNotificationFactory extends Lambda<ChannelNotificationBuilder> implements Function0<ChannelNotificationBuilder> {
            FinishedNotificationFactory() {
                super(0);
            }

            @Override
            public final ChannelNotificationBuilder invoke() {
                TelephonyNotifications telephonyNotifications = TelephonyNotifications.this;
                ChannelNotificationBuilder createNotifier2 = new ChannelNotificationBuilder(telephonyNotifications.context, SoundMode.SILENT);
                Context context3 = telephonyNotifications.context;
                String title = context3.getString(R.string.telephony_scan_finished_title);
                NotificationCompat.Builder builder = createNotifier2.builder;
                builder.setContentTitle(title);
                // Unlike the running notification, this one carries body text alongside its title.
                builder.setContentText(context3.getString(R.string.telephony_scan_finished_content));
                createNotifier2.setSmallIcon(R.drawable.ic_material_sell_logo_white);
                createNotifier2.setLargeIcon(BitmapFactory.decodeResource(context3.getResources(), R.drawable.ic_notification_importer));
                createNotifier2.setAutoCancel();
                builder.setContentIntent(PendingIntent.getActivity(context3, 0, new Intent(context3, PhoneIntegrationImporterActivity.class), PendingIntent.FLAG_IMMUTABLE));
                return createNotifier2;
            }
        }
        // Built lazily like the running notification, so neither bitmap is decoded until its
        // notification is first requested.
        this.finishedNotification = LazyKt.lazy(new FinishedNotificationFactory());
    }
}

/*
 * Builds the ongoing notification shown while contacts are imported, with a title from resources,
 * a fixed small icon and a tap action that views the contacts content URI. Progress is shown as a
 * percentage, or left indeterminate when no progress object is given.
 */
package evvato;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.PercentageProgress;

import app.error.AppUtils;

import androidx.core.app.NotificationCompat;

import app.notifications6.SoundMode;

public final class ImportNotificationBuilder {
    public final Context context;
    public final PendingIntent contentIntent;

    public ImportNotificationBuilder(Context context) {
        this.context = context;
        // Created once per builder and reused for every notification; FLAG_IMMUTABLE supplies the
        // mutability flag that recent Android versions require.
        this.contentIntent = PendingIntent.getActivity(context, 0, new Intent("android.intent.action.VIEW", ProviderContract.ContactUris.CONTENT_URI), PendingIntent.FLAG_IMMUTABLE);
    }

    public final Notification buildNotification(PercentageProgress percentageProgress) {
        SoundMode soundMode = SoundMode.VOCAL;
        Context context = this.context;
        ChannelNotificationBuilder notifier = AppUtils.createNotifier(context, soundMode);
        String title = context.getString(R.string.contacts_import_progress_notification);
        NotificationCompat.Builder builder = notifier.builder;
        builder.setContentTitle(title);
        notifier.setOngoing();
        // flag 8: only alert once
        builder.setOnlyAlertOnce(true);
        notifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        builder.setContentIntent(this.contentIntent);
        if (percentageProgress == null) {
            notifier.createSummary(0, 0, true);
        } else {
            // The percentage is current over total, computed in float and then rounded, with 100
            // passed before it: 3 of 8 gives 37.5, shown as 38. A total of 0 gives NaN or
            // infinity, which Math.round turns into 0 or Integer.MAX_VALUE.
            notifier.createSummary(100, Math.round((float) percentageProgress.current / percentageProgress.total * 100), false);
        }
        return notifier.build();
    }
}

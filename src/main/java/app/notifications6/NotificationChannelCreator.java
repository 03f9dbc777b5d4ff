/*
 * Builds and registers three notification channels, one per SoundMode. Each channel id is a fixed
 * prefix plus the mode's id, and each name comes from a string resource. Only the incoming-calls
 * channel gets a custom sound and vibration pattern. NotificationChannel needs API level 26 or
 * newer, so callers must only run this there.
 */
package app.notifications6;

import kotlin.collections.CollectionsKt;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;


import app.sound.SoundResource;

import app.ixtabex.common.RetryDelays;

import com.selratia.base.R;

import java.util.Iterator;

public final class NotificationChannelCreator {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationChannelCreator(NotificationManager notificationManager, Context context) {
        this.notificationManager = notificationManager;
        this.context = context;
    }

    public final NotificationChannel createChannel(SoundMode soundMode, int nameResId, int importance) {
        Intrinsics.checkNotNullParameter(soundMode, "<this>");
        String channelName = this.context.getResources().getString(nameResId);
        Intrinsics.checkNotNullExpressionValue(channelName, "getString(...)");
        // VOCAL yields the id com.selratia.base.notifications.channels.vocal. The platform keys
        // channels by id, so changing a SoundMode id creates a separate channel.
        return new NotificationChannel("com.selratia.base.notifications.channels." + soundMode.getId(), channelName, importance);
    }

    public final void createChannels() {
        // The incoming-call sound is addressed as an android.resource URI built from the package
        // name and the sound's numeric resource id.
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
        Uri soundUri = Uri.parse("android.resource://com.selratia.base/" + SoundResource.INCOMING_CALL_SOUND.getResourceId());
        NotificationChannel voiceChannel = createChannel(SoundMode.VOICE_INCOMING_CALLS, R.string.channel_name_voice_incoming_calls, NotificationManager.IMPORTANCE_HIGH);
        voiceChannel.setSound(soundUri, attributes);
        voiceChannel.setVibrationPattern(RetryDelays.delays);
        // Channels are registered as voice (high), vocal (default) and silent (low). Sound and
        // vibration must be set before createNotificationChannel, because the platform ignores app
        // changes to those settings once a channel exists.
        Iterator<NotificationChannel> it = CollectionsKt.listOf(voiceChannel, createChannel(SoundMode.VOCAL, R.string.channel_name_vocal, NotificationManager.IMPORTANCE_DEFAULT), createChannel(SoundMode.SILENT, R.string.channel_name_silent, NotificationManager.IMPORTANCE_LOW)).iterator();
        while (it.hasNext()) {
            this.notificationManager.createNotificationChannel(it.next());
        }
    }
}

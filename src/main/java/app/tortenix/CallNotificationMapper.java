/*
 * Rx mapping function that turns a CallState into a platform Notification, starting from
 * CallNotificationFactory in both cases. Mode 0 builds a silent ongoing-call notification that
 * opens CallWithBaseActivity, runs a chronometer from the call's start and carries mute and
 * end-call broadcast actions. Any other mode builds an insistent incoming-call notification with a
 * full-screen intent to IncomingVoiceCallActivity, a resource sound and a vibration pattern.
 */
package app.tortenix;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.ui.voice.CallWithBaseActivity;
import com.selratia.base.ui.voice2.incoming.call.IncomingVoiceCallActivity;

import androidx.core.app.NotificationCompat;

import rx.functions.Func1;

import app.voice.CallState;

import app.notifications6.SoundMode;

import app.sound.SoundResource;

import app.ixtabex.common.RetryDelays;

import org.joda.time.Instant;

public final class CallNotificationMapper implements Func1 {

    // 0 builds the ongoing call notification, any other value the incoming call notification.
    public final int mode;
    public final CallNotificationFactory factory;

    public CallNotificationMapper(final CallNotificationFactory factory, final int mode) {
        this.mode = mode;
        this.factory = factory;
    }

    @Override
    public final Object call(final Object o) {
        final CallNotificationFactory factory = this.factory;
        final CallState call = (CallState) o;
        switch (this.mode) {
            case 0: {
                final ChannelNotificationBuilder builder = factory.buildCallNotification(call, SoundMode.SILENT);
                final PendingIntent pendingIntent = factory.createContentIntent(CallWithBaseActivity.class);

                final NotificationCompat.Builder compatBuilder = builder.builder;
                compatBuilder.setContentIntent(pendingIntent);
                final Instant startTime = call.startTime;
                // With a start time the chronometer counts up from it, so a call begun 90 seconds
                // ago shows 1:30; without one the when time is 0.
                if (startTime != null) {
                    compatBuilder.setUsesChronometer(true);
                    builder.setWhen(startTime.getMillis());
                } else {
                    builder.setWhen(0L);
                }

                final boolean muted = call.muted;
                // The action offers the opposite of the current state: while unmuted it shows the
                // mute icon and title, and while muted the microphone icon and unmute title.
                final int muteIcon = !muted ? R.drawable.ic_material_mute : R.drawable.ic_microphone;
                final int muteTitleId = !muted ? R.string.call_action_mute : R.string.call_action_unmute;
                final Context context = factory.context;
                final String muteTitle = context.getString(muteTitleId);
                final String uuid = call.uuid;
                // Both broadcast intents carry the call UUID so the receiver can tell which call
                // to act on.
                final Intent muteIntent = new Intent().setAction("com.selratia.base.voice2.CHANGE_MUTE_STATE")
                        .putExtra("com.selratia.base.voice2.CALL_UUID", uuid);
                // Request codes 0 and 1 keep the mute and end-call PendingIntents apart.
                // FLAG_UPDATE_CURRENT replaces the UUID extra on an existing match so each action
                // targets the current call.
                builder.addAction(muteIcon, muteTitle,
                        PendingIntent.getBroadcast(context, 0, muteIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                final String endCallTitle = context.getString(R.string.call_with_base_end_call);
                final Intent endCallIntent = new Intent().setAction("com.selratia.base.voice2.END_CALL")
                        .putExtra("com.selratia.base.voice2.CALL_UUID", uuid);
                builder.addAction(R.drawable.ic_material_end_call, endCallTitle,
                        PendingIntent.getBroadcast(context, 1, endCallIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                // The finished Notification is what NotificationPoster later posts.
                return builder.build();
            }
            default: {
                final AudioAttributes attrs =
                        new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST).build();
                final ChannelNotificationBuilder builder = factory.buildCallNotification(call, SoundMode.VOICE_INCOMING_CALLS);
                final PendingIntent pendingIntent = factory.createContentIntent(IncomingVoiceCallActivity.class);

                final NotificationCompat.Builder compatBuilder = builder.builder;
                // The true argument marks the full-screen intent as high priority, letting the
                // incoming-call activity open directly.
                compatBuilder.setFullScreenIntent(pendingIntent, true);
                builder.setWhen(0);

                // The sound is addressed as an android.resource URI built from the incoming-call
                // sound's resource id.
                final Uri sound = Uri
                        .parse("android.resource://com.selratia.base/" + SoundResource.INCOMING_CALL_SOUND.getResourceId());

                // Sound, stream and vibration go on the platform Notification before build.
                compatBuilder.setSound(sound, 2);
                compatBuilder.setVibrate(RetryDelays.delays);

                builder.setAutoCancel();
                final Notification notification = builder.build();

                // FLAG_INSISTENT repeats the sound until the user handles the notification; it is
                // set after build so the build step cannot clear it.
                notification.flags |= Notification.FLAG_INSISTENT;

                return notification;
            }
        }
    }
}

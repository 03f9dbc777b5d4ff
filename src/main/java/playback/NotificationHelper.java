package playback;

import android.content.Context;

import app.notifications6.SoundMode;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.notifications.SystemNotificationBuilder;
import com.selratia.base.voice.recording_player.entity.CallRecording;
import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;

/**
 * Builds the call recording player's notification for a playback state. The player service posts
 * it under id 667, as its foreground notification and for each later update.
 */
public final class NotificationHelper {
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * The notification is posted again on every state change, so it goes to the silent channel.
     * The title is the recording's caller name; a state without a recording (none is known yet)
     * leaves it unset.
     */
    public final SystemNotificationBuilder createBuilder(RecordingPlaybackState state) {
        ChannelNotificationBuilder builder = new ChannelNotificationBuilder(context, SoundMode.SILENT);
        builder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        CallRecording recording = state != null ? state.getCallRecording() : null;
        if (recording != null) {
            builder.setContentTitle(recording.phoneNumber);
        }
        return builder;
    }
}

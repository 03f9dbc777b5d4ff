/*
 * Runs call-recording playback as a started service driven by action intents. START loads a
 * recording into the shared AudioPlayer, and PAUSE, RESUME, SEEK and STOP change what it is doing.
 * Playback-state updates from the PlaybackStateHolder arrive through a subscription built in
 * onCreate, and notifications are built from the playbackState field. While a recording is loaded,
 * a ContentObserver watches four provider tables and posts refreshes to a background
 * HandlerThread, which rebuild the notification. onCreate creates the player, the receiver and the
 * thread, and onStartCommand and onDestroy both rely on them.
 */
package com.selratia.base.voice.recording_player.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Pair;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.voice.recording_player.entity.CallRecording;
import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;
import com.google.common.collect.ImmutableList;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import playback.NotificationHelper;
import playback.PlaybackStateHolder;
import playback.PlaybackStateOnSubscribe;

import app.voice.playback.AudioPlayer;
import app.voice.playback.DelegatingAdapter;

import provider.uris.CurrentUserTable;

import rx.internal.util.ScalarSynchronousObservable;

import app.agenda.TimeIndicatorUpdater;
import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ErrorReport;
import app.recording.CallRecordingLoader;

import java.util.EnumSet;

import optional.Optional;

public class RecordingPlayerService extends Service {
    public static final int FLAGS_NONE = 0;
    /**
     * Replaced on each START by a loader for that recording's entity URI; refresh reads it on the
     * handler thread.
     */
    public CallRecordingLoader entityObserver;
    public AudioPlayer audioPlayer;
    public PlaybackStateHolder recordingComponent;
    public GatheringReporter errorReporter;
    public Subscription subscription;
    public NotificationManagerCompat notificationManager;
    /**
     * Null until the first START; replaced on each START and unregistered on STOP and in
     * onDestroy.
     */
    public PlaybackDataObserver dataObserver;
    /**
     * Started in onCreate and quit in onDestroy; its looper runs data refreshes away from the
     * thread that delivers provider changes.
     */
    public HandlerThread handlerThread;
    /**
     * Created with the service so the same instance can be registered in onCreate and unregistered
     * in onDestroy.
     */
    public final NoisyAudioReceiver noisyReceiver = new NoisyAudioReceiver();
    /**
     * Read by updateNotification, RESUME and the noisy receiver; it can be null, which the
     * receiver checks before use.
     */
    public RecordingPlaybackState playbackState;
    public NotificationHelper notificationHelper;

    /**
     * Observes provider changes for the loaded recording; new Handler() binds its callbacks to the
     * looper of the constructing thread, which is the thread running onStartCommand.
     */
    public final class PlaybackDataObserver extends ContentObserver {

        public PlaybackDataObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                // Each change posts a TimeIndicatorUpdater wrapping this observer to the
                // background looper, so the provider read in refresh stays off the callback
                // thread; a RuntimeException while posting is reported rather than thrown.
                new Handler(handlerThread.getLooper()).post(new TimeIndicatorUpdater(21, this));
            } catch (RuntimeException e) {
                errorReporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.RECORDING_PLAYER_SERVICE_DATA_REFRESH_ERROR, null, e));
            }
        }

        /**
         * The refresh posted by onChange (TimeIndicatorUpdater task 21), run on handlerThread: the
         * recording is loaded again and, while it exists, the notification is rebuilt without a
         * ticker, as for the other state updates.
         */
        public final void refresh() {
            final Optional<CallRecording> recording = entityObserver.loadRecording();
            // An absent recording, for example one removed from the provider, leaves the current
            // notification as it is.
            if (recording.isPresent()) {
                updateNotification(null);
            }
        }

    }

    /**
     * Rebuilds the notification from the current playbackState with callName as its ticker text, then
     * posts it under id 667, the same id used by startForeground, so it replaces the foreground
     * notification.
     */
    public final void updateNotification(String callName) {
        // The cast requires createBuilder to return a ChannelNotificationBuilder; its wrapped
        // NotificationCompat builder is changed before build.
        final ChannelNotificationBuilder builder = (ChannelNotificationBuilder) notificationHelper.createBuilder(playbackState);
        final NotificationCompat.Builder compatBuilder = builder.builder;
        compatBuilder.setTicker(callName);
        // Local-only keeps the playback notification from being bridged to paired wearable
        // devices.
        compatBuilder.setLocalOnly(true);
        notificationManager.notify(null, 667, builder.build());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Dependencies come from the application's service component; the AudioPlayer is assembled
        // from a service-scoped MediaPlayer, the AudioManager, a reporter and the local broadcast
        // manager.
        final ServiceComponentImpl serviceComponent = BaseApplication.serviceComponent(this);
        final ApplicationComponentImpl applicationComponent = serviceComponent.appComponent;
        recordingComponent = applicationComponent.recordingComponentProvider.get();
        notificationHelper = new NotificationHelper(applicationComponent.getContext());
        notificationManager = applicationComponent.notificationManagerCompat();

        final MediaPlayer mediaPlayer = serviceComponent.serviceModule.provideMediaPlayer();
        // Fails at once with an exception if the provider returned a null MediaPlayer.
        dagger.internal.Preconditions.checkNotNullFromProvides(mediaPlayer);
        final AudioManager audioManager = applicationComponent.audioManager();
        final GatheringReporter reporter = applicationComponent.gatheringReporterProvider.get();
        final LocalBroadcastManager broadcastManager = applicationComponent.singletonModule.provideLocalBroadcastManager(applicationComponent.getContext());
        dagger.internal.Preconditions.checkNotNullFromProvides(broadcastManager);
        audioPlayer = new AudioPlayer(mediaPlayer, audioManager, reporter, broadcastManager);
        // Taken from the same provider as the player's reporter; whether it is the same instance
        // depends on that provider's scope.
        errorReporter = applicationComponent.gatheringReporterProvider.get();

        // Emit the last known state first (if any), then follow state updates.
        final PlaybackStateHolder component = recordingComponent;
        final RecordingPlaybackState currentState = component.lastState;
        // The subscription is kept so onDestroy can unsubscribe; every emitted state goes to a
        // DelegatingAdapter bound to this service.
        subscription =
                Observable.merge(currentState != null ? ScalarSynchronousObservable.create(currentState) : Observable.<RecordingPlaybackState>empty(),
                        Observable.unsafeCreate(new PlaybackStateOnSubscribe(component)))
                        .subscribe(new DelegatingAdapter(1, this));

        final IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only system broadcasts and this app's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(noisyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(noisyReceiver, filter);
        }

        // Refreshes are posted to this thread only after a START has registered the data observer,
        // so it is ready before any command arrives.
        handlerThread = new HandlerThread("CallRecordingDataUpdatesHandlerThread");
        handlerThread.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unsubscribing first stops state updates from reaching the service while the player is
        // torn down.
        subscription.unsubscribe();
        audioPlayer.stop();
        // A released MediaPlayer cannot be used again, so release comes after stop.
        audioPlayer.player.release();
        unregisterReceiver(noisyReceiver);
        // dataObserver is still null if no START was ever handled.
        if (dataObserver != null) {
            getContentResolver().unregisterContentObserver(dataObserver);
        }
        handlerThread.quit();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action, as delivered when the system recreates a sticky service, does
        // nothing and still returns START_STICKY; any other unknown action throws.
        if (intent != null && intent.getAction() != null)
            switch (intent.getAction()) {
                case "RecordingPlayerService.START": {
                    final CallRecording recording = (CallRecording) intent.getParcelableExtra("RecordingPlayerService.START_EXTRA_RECORDING");
                    final AudioPlayer player = audioPlayer;
                    final GatheringReporter reporter = player.interactions;
                    // Audio focus for any earlier recording is dropped and progress updates stop
                    // before the new recording replaces it.
                    player.audioManager.abandonAudioFocus(player);
                    player.currentRecording = recording;
                    player.stopProgressUpdates();
                    // If focus is denied the player is not prepared, but the data observer below
                    // is still set up.
                    if (player.requestAudioFocus()) {
                        final MediaPlayer mediaPlayer = player.player;
                        // reset returns the MediaPlayer to its idle state so setDataSource can be
                        // called again after an earlier recording.
                        mediaPlayer.reset();
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setOnBufferingUpdateListener(player);
                        mediaPlayer.setOnCompletionListener(player);
                        mediaPlayer.setOnErrorListener(player);
                        mediaPlayer.setOnPreparedListener(player);
                        mediaPlayer.setOnSeekCompleteListener(player);
                        // A STOPPED state at position 0 is stored first, so the player's state
                        // names the new recording even if setDataSource throws.
                        player.playbackState = new RecordingPlaybackState(player.currentRecording, RecordingPlaybackState.State.STOPPED, 0, 0);
                        try {
                            mediaPlayer.setDataSource(player.currentRecording.getStreamingUri());
                            // prepareAsync returns at once; the player, registered as
                            // OnPreparedListener, is called back when preparation ends.
                            mediaPlayer.prepareAsync();
                            final CallRecording current = player.currentRecording;
                            final Pair<CallRecording, Integer> pendingSeek = player.pendingSeek;
                            // Start from a position sought before playback of the same call began.
                            final int startProgress = pendingSeek != null && current != null
                                    && current.isRelatedToTheSameCallAs(pendingSeek.first)
                                    ? player.pendingSeek.second.intValue() : 0;
                            player.updateState(new RecordingPlaybackState(current, RecordingPlaybackState.State.PREPARING, startProgress, 0));
                            reporter.track(AnalyticsEvent.PlaybackAction.PLAY);
                        } catch (Exception e) {
                            // A failure in setting the data source or preparing is reported, and
                            // the observer set-up below still runs.
                            reporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.CALL_RECORDING_MEDIA_PLAYER_EXCEPTION_WTF, null, e));
                        }
                    }

                    // The previous observer is unregistered so provider changes do not refresh for
                    // two recordings at once.
                    if(dataObserver != null){
                        getContentResolver().unregisterContentObserver(dataObserver);
                    }

                    entityObserver = new CallRecordingLoader(this,recording.getEntityUri());
                    dataObserver = new PlaybackDataObserver();
                    // Registered with descendants, so a change under any of these four tables
                    // triggers onChange.
                    for (final Uri uri : ImmutableList.of(ProviderContract.Calls.CONTENT_URI, CurrentUserTable.CONTENT_URI,
                            ProviderContract.Participants.CONTENT_URI, ProviderContract.Entities.CONTENT_URI)) {
                        getContentResolver().registerContentObserver(uri, true, dataObserver);
                    }

                    break;
                }

                case "RecordingPlayerService.PAUSE":
                    audioPlayer.pause();
                    // stopForeground(false) keeps the notification shown while letting the system
                    // stop the paused service more freely.
                    stopForeground(false);

                    break;

                case "RecordingPlayerService.RESUME": {
                    final AudioPlayer player = audioPlayer;
                    // Without audio focus playback does not restart, yet the service still enters
                    // the foreground below.
                    if (player.requestAudioFocus()) {
                        player.player.start();
                        player.startProgressUpdates();
                        player.updateState(player.playbackState.withState(RecordingPlaybackState.State.PLAYING));
                        player.interactions.track(AnalyticsEvent.PlaybackAction.RESUME);
                    }

                    startForeground(667, ((ChannelNotificationBuilder) notificationHelper.createBuilder(playbackState)).build());

                    break;
                }

                case "RecordingPlayerService.SEEK": {
                    final CallRecording recording = (CallRecording) intent.getParcelableExtra("RecordingPlayerService.START_EXTRA_RECORDING");
                    // -1 is returned when the intent carries no progress extra.
                    final int progress = intent.getIntExtra("RecordingPlayerService.SEEK_EXTRA_PROGRESS", -1);
                    final AudioPlayer player = audioPlayer;
                    final EnumSet<RecordingPlaybackState.State> seekableStates =
                            EnumSet.of(RecordingPlaybackState.State.PLAYING, RecordingPlaybackState.State.PAUSED);
                    // The seek is applied to the MediaPlayer only when this recording is loaded
                    // and PLAYING or PAUSED; otherwise the position waits in pendingSeek, which
                    // START reads for a recording of the same call.
                    if (recording.equals(player.currentRecording) && seekableStates.contains(player.playbackState.getState())) {
                        player.player.seekTo(progress);
                    } else {
                        player.pendingSeek = new Pair<>(recording, progress);
                        final RecordingPlaybackState state = player.playbackState;
                        // If the state already holds this recording, only its seek progress
                        // changes; otherwise a PRE_SEEKED state at that progress replaces it.
                        if (state != null && state.getCallRecording().equals(recording)) {
                            player.updateState(player.playbackState.withSeekProgress(progress));
                        } else {
                            player.updateState(new RecordingPlaybackState(recording, RecordingPlaybackState.State.PRE_SEEKED,
                                    progress, 0));
                        }
                    }
                    // The seek is tracked whichever branch ran.
                    player.interactions.track(AnalyticsEvent.PlaybackAction.SEEK);

                    break;
                }

                case "RecordingPlayerService.STOP": {
                    audioPlayer.stop();
                    if(dataObserver != null){
                        getContentResolver().unregisterContentObserver(dataObserver);
                    }

                    // The notification stays visible while stopSelf ends the service, which then
                    // runs onDestroy.
                    stopForeground(false);
                    stopSelf();
                    break;
                }
                default: {
                    throw new UnsupportedOperationException(intent.getAction() + " action not supported");
                }
            }

        return START_STICKY;
    }

    /**
     * Pauses playback when audio is about to become noisy, such as on unplugging headphones, but
     * only if the stored state is PLAYING.
     */
    public final class NoisyAudioReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                if (playbackState != null && playbackState.getState().equals(RecordingPlaybackState.State.PLAYING)) {
                    audioPlayer.pause();
                }
            }
        }

    }
}

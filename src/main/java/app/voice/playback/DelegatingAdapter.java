/*
 * Lets one object act as an RxJava 1 Action1 or Func2 and as an RxJava 2 Function or BiFunction.
 * It forwards each call to the target it holds, cast to the function type that the kind picks.
 * apply(Object), transform and both call methods switch on kind; the two-argument apply, combine
 * and test ignore it. Kind and target are fixed at construction, so a target that does not match
 * its kind's cast fails with ClassCastException only when called. AudioPlayer passes kind 0, with
 * itself as the target, to receive its timer ticks.
 */
package app.voice.playback;

import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import app.hybrid2.SyncCompletedFilter;
import app.hybrid2.SyncCompletedMapper;
import rx.Observable;
import kotlin.Unit;

import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;
import com.selratia.base.voice.recording_player.service.RecordingPlayerService;

import java.math.BigDecimal;
import java.util.List;

public final class DelegatingAdapter implements rx.functions.Action1, io.reactivex.functions.Function, io.reactivex.functions.BiFunction, rx.functions.Func2 {
    /**
     * Selects the branch in the switching methods; AudioPlayer uses 0, and the default branch of
     * call(Object) expects a RecordingPlayerService target.
     */
    public final int kind;
    /**
     * The wrapped function or receiver; its type must match what the kind's branch casts it to.
     */
    public final Object target;

    public DelegatingAdapter(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kinds 2 and 3 also check that the target is non-null. Kind 5 and every unlisted kind treat
     * the target as a Function1.
     */
    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 2: {
                // The BigDecimal cast makes a target that returns another type fail here rather
                // than further downstream.
                Function1 amountSelector = (Function1) this.target;
                Intrinsics.checkNotNullParameter(amountSelector, "$tmp0");
                Intrinsics.checkNotNullParameter(object, "p0");
                return (BigDecimal) amountSelector.invoke(object);
            }
            case 3: {
                Function1 itemCondition = (Function1) this.target;
                Intrinsics.checkNotNullParameter(itemCondition, "$tmp0");
                Intrinsics.checkNotNullParameter(object, "p0");
                // Same as kind 2, but the result must be a Boolean.
                return (Boolean) itemCondition.invoke(object);
            }
            case 5: {
                // Kind 5 and the default branch skip the null check on the target and return the
                // result uncast.
                Function1 voiceStreamFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(object, "p0");
                return voiceStreamFunction.invoke(object);
            }
            default: {
                Function1 voiceStreamFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(object, "p0");
                return voiceStreamFunction.invoke(object);
            }
        }
    }

    /**
     * Unlisted kinds fall through to Function1. Kinds 13 and 14 both expect an Function1.
     */
    public Object transform(Object object) {
        switch (this.kind) {
            case 9: {
                Function1 firstIntegerSelector = (Function1) this.target;
                Intrinsics.checkNotNullParameter(firstIntegerSelector, "$tmp0");
                // Kind 9 checks the target and casts the result to Integer. Kind 10 returns its
                // result uncast, and most other kinds cast it to Observable or List.
                return (Integer) firstIntegerSelector.invoke(object);
            }
            case 10:
                return ((Function1) this.target).invoke(object);
            case 11:
                return (Observable) ((Function1) this.target).invoke(object);
            case 12:
                return (List) ((Function1) this.target).invoke(object);
            case 13:
                return (Observable) ((Function1) this.target).invoke(object);
            case 14:
                return (Observable) ((Function1) this.target).invoke(object);
            case 15:
                return (Observable) ((Function1) this.target).invoke(object);
            case 17:
                return (Observable) ((Function1) this.target).invoke(object);
            case 18:
                return (Observable) ((Function1) this.target).invoke(object);
            case 19: {
                Function1 listTransform = (Function1) this.target;
                Intrinsics.checkNotNullParameter(listTransform, "$tmp0");
                return (List) listTransform.invoke(object);
            }
            case 20:
                return (List) ((Function1) this.target).invoke(object);
            case 21:
                return (List) ((Function1) this.target).invoke(object);
            case 22:
                return (Observable) ((Function1) this.target).invoke(object);
            case 23:
                return (List) ((Function1) this.target).invoke(object);
            case 24: {
                // Kind 24 calls the SyncCompletedFilter directly instead of going through
                // Function1.
                SyncCompletedFilter syncCompletedFilter = (SyncCompletedFilter) this.target;
                Intrinsics.checkNotNullParameter(syncCompletedFilter, "$tmp0");
                return (Boolean) syncCompletedFilter.invoke(object);
            }
            case 25: {
                // Kind 25 only checks that its SyncCompletedMapper target is non-null; it never
                // calls it and returns Unit.INSTANCE for any input.
                Intrinsics.checkNotNullParameter((SyncCompletedMapper) this.target, "$tmp0");
                Object entry = object;
                return Unit.INSTANCE;
            }
            case 26:
                return (List) ((Function1) this.target).invoke(object);
            case 27:
                return (Observable) ((Function1) this.target).invoke(object);
            default:
                // Unlisted kinds, 16 included, treat the target as a Function1 that returns an
                // Observable.
                return (Observable) ((Function1) this.target).invoke(object);
        }
    }

    /**
     * Ignores the kind: the target must always be a Function2, and both arguments must be
     * non-null.
     */
    @Override
    public Object apply(Object object, Object object2) {
        Function2 pairCondition = (Function2) this.target;
        Intrinsics.checkNotNullParameter(pairCondition, "$tmp0");
        Intrinsics.checkNotNullParameter(object, "p0");
        Intrinsics.checkNotNullParameter(object2, "p1");
        // The result must be a Boolean, so this serves as a two-argument predicate.
        return (Boolean) pairCondition.invoke(object, object2);
    }

    /**
     * Kind 16 combines its arguments into a LoadingResult. Every other kind treats the target as a
     * Function2.
     */
    @Override
    public Object call(Object object, Object object2) {
        switch (this.kind) {
            case 16:
                // Kind 16 returns the Function2 result uncast; the default branch requires a List.
                return ((Function2) this.target).invoke(object, object2);
            default:
                return (List) ((Function2) this.target).invoke(object, object2);
        }
    }

    @Override
    public void call(Object obj) {
        switch (this.kind) {
            case 0: {
                // The timer value is not read; each tick just makes the AudioPlayer publish its
                // current position.
                Long tick = (Long) obj;
                ((AudioPlayer) this.target).publishSeekProgress();
                return;
            }
            default: {
                RecordingPlaybackState recordingPlaybackState = (RecordingPlaybackState) obj;
                RecordingPlayerService recordingPlayerService = (RecordingPlayerService) this.target;
                // The state is stored before the switch because the PLAYING branch builds its
                // notification from this field.
                recordingPlayerService.playbackState = recordingPlaybackState;
                switch (recordingPlaybackState.getState()) {
                    case PREPARING:
                        recordingPlayerService.updateNotification(null);
                        break;
                    case PLAYING:
                        // Promotes the service to the foreground with notification id 667; STOPPED
                        // cancels that same id, so the two must stay equal.
                        recordingPlayerService.startForeground(667,
                                ((ChannelNotificationBuilder) recordingPlayerService.notificationHelper.createBuilder(recordingPlayerService.playbackState))
                                        .build());
                        break;
                    case STOPPED:
                        // stopForeground(true) also removes the notification, and the cancel for
                        // id 667 clears it from the notification manager as well.
                        recordingPlayerService.stopForeground(true);
                        recordingPlayerService.notificationManager.cancel(null, 667);
                        break;
                    case FINISHED:
                    case PAUSED:
                        // stopForeground(false) leaves the foreground state but keeps the
                        // notification, which is refreshed with no ticker text.
                        recordingPlayerService.stopForeground(false);
                        recordingPlayerService.updateNotification(null);
                        break;
                    case ERROR_AUDIO_FOCUS_NOT_GRANTED:
                        // Focus denial only shows a toast; the foreground state and notification
                        // are left as they are.
                        Toast.makeText(recordingPlayerService, com.selratia.base.R.string.toast_cannot_play_recording, Toast.LENGTH_LONG).show();
                        break;
                    case INTERRUPTED_LOST_FOCUS:
                        recordingPlayerService.stopForeground(false);
                        // Same as PAUSED, but the refreshed notification carries the paused
                        // ticker.
                        recordingPlayerService.updateNotification(recordingPlayerService.getString(com.selratia.base.R.string.call_recording_notification_ticker_on_paused));
                        break;
                    case ERROR:
                        // After the toast and the error notification, the service stops itself.
                        Toast.makeText(recordingPlayerService, com.selratia.base.R.string.toast_call_recording_playback_error, Toast.LENGTH_LONG).show();
                        recordingPlayerService.stopForeground(false);
                        recordingPlayerService.updateNotification(recordingPlayerService.getString(com.selratia.base.R.string.call_recording_notification_ticker_on_error));
                        recordingPlayerService.stopForeground(false);
                        recordingPlayerService.stopSelf();
                        break;
                    default:
                        // Any state not listed leaves the service as it is.
                        break;
                }
                return;
            }
        }
    }

    /**
     * Ignores the kind: the target must always be an Function3.
     */
    public Object combine(Object object, Object object2, Object object3) {
        Function3 integerSumFunction = (Function3) this.target;
        Intrinsics.checkNotNullParameter(integerSumFunction, "$tmp0");
        // The result is cast to Integer; unlike test, no argument is checked for null.
        return (Integer) integerSumFunction.invoke(object, object2, object3);
    }

    /**
     * Ignores the kind: the target must always be a Function3, and all three arguments must
     * be non-null.
     */
    public Object test(Object object, Object object2, Object object3) {
        Function3 tripleCondition = (Function3) this.target;
        Intrinsics.checkNotNullParameter(tripleCondition, "$tmp0");
        Intrinsics.checkNotNullParameter(object, "p0");
        Intrinsics.checkNotNullParameter(object2, "p1");
        Intrinsics.checkNotNullParameter(object3, "p2");
        // The result must be a Boolean, making this a three-argument predicate.
        return (Boolean) tripleCondition.invoke(object, object2, object3);
    }
}

/*
 * Reacts to call-log changes when the overlay is disabled. It stops the GSM call overlay service
 * and then asks the synchronizer to sync, either because the phone just left a call or because the
 * call log holds a call that ended after the stored continuation point. The last GSM state is read
 * from shared preferences and the continuation point from a CallLogRetention.
 */
package app.calllog;

import optional.Absent;
import optional.Optional;
import android.content.Context;

import com.selratia.base.voice.call_overlay.GsmCallOverlayService;

import org.joda.time.Instant;

public final class CallStateHandler implements CallLogListener {

    public final Context context;
    public final CallOverlayPolicy overlayPolicy;
    public final CallLogSynchronizer notifier;
    public final PreferencesHolder preferences;
    public final CallLogReader callLogReader;
    public final CallLogRetention timestampStore;

    public CallStateHandler(final Context context,
                            final CallOverlayPolicy overlayPolicy,
                            final CallLogSynchronizer notifier,
                            final PreferencesHolder preferences,
                            final CallLogReader callLogReader,
                            final CallLogRetention timestampStore) {
        this.context = context;
        this.overlayPolicy = overlayPolicy;
        this.notifier = notifier;
        this.preferences = preferences;
        this.callLogReader = callLogReader;
        this.timestampStore = timestampStore;
    }

    @Override
    public void onCallLogChanged() {
        // When the overlay policy is enabled nothing here runs, not even stopping the overlay
        // service.
        if (overlayPolicy.isOverlayEnabled()) {
            return;
        }

        GsmCallOverlayService.stopOverlayService(context);
        final String lastState = preferences.preferences.getString("com.selratia.base.voice.LAST_GSM_STATE_STORE", null);
        final Optional oldGsmCallState;
        if (lastState != null) {
            // valueOf throws IllegalArgumentException if the stored string names no GsmCallState
            // constant.
            oldGsmCallState = Optional.fromNullable(GsmCallState.valueOf(lastState));
        } else {
            oldGsmCallState = Absent.INSTANCE;
        }
        if (oldGsmCallState.isPresent()) {
            final GsmCallState state = (GsmCallState) oldGsmCallState.get();
            // A previous RINGING or IN_PROGRESS state means the phone has just gone idle; that
            // sync takes the place of the call-log comparison below.
            if (state.equals(GsmCallState.RINGING) || state.equals(GsmCallState.IN_PROGRESS)) {
                notifier.sync(CallEventType.PHONE_STATE_CHANGED_TO_IDLE);
                return;
            }
        }

        final CallLogEntry latestCall = callLogReader.getLatestCall();
        if (latestCall == null) {
            return;
        }

        // Compares the end time, date plus duration, so a call with no duration stops here.
        final Instant latestCallTime = latestCall.getEndTime();
        if (latestCallTime == null) {
            return;
        }

        final Optional<Instant> lastContinuationPoint = this.timestampStore.oldestCall();
        // With no stored point, any ended call triggers a sync; otherwise the call must end
        // strictly after the point, so with the point at 10:00 an end at 10:05 syncs and an end at
        // 10:00 does not.
        if (!lastContinuationPoint.isPresent() || latestCallTime.isAfter(lastContinuationPoint.get())) {
            notifier.sync(CallEventType.CALL_LOG_CHANGED);
        }
    }
}

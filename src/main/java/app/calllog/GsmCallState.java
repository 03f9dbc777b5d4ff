package app.calllog;

import android.telephony.TelephonyManager;

/**
 * The state of the phone's GSM call, as the telephony manager reports it.
 */
public enum GsmCallState {
    IDLE,
    RINGING,
    IN_PROGRESS;

    public static GsmCallState fromTelephonyManagerState(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                return IDLE;
            case TelephonyManager.CALL_STATE_RINGING:
                return RINGING;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return IN_PROGRESS;
            default:
                throw new IllegalArgumentException(String.valueOf(state));
        }
    }
}

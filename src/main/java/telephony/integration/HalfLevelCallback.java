/*
 * Forwards progress to a ContactEventMapper scaled into half of a range: mode 0 yields progress /
 * 2, and any other mode yields progress / 2 + 50.
 */
package telephony.integration;

import app.telephony.ContactEventMapper;

import com.selratia.base.telephony.SyncProgressListener;

public final class HalfLevelCallback implements SyncProgressListener {
    public final int mode;
    public final ContactEventMapper callback;

    public HalfLevelCallback(ContactEventMapper contactEventMapper, int mode) {
        this.mode = mode;
        this.callback = contactEventMapper;
    }

    @Override
    public final void onProgress(int progress) {
        switch (mode) {
            case 0:
                callback.invoke(progress / 2);
                return;
            default:
                // Integer division truncates, so progress 75 gives 37 in mode 0 and 87 in any
                // other mode.
                int half = progress / 2;
                callback.invoke(half + 50);
                return;
        }
    }
}

/*
 * Forwards progress to a ScanEventMapper halved and, for any mode other than 0, offset by 50.
 */
package telephony.integration;

import app.telephony.ScanEventMapper;

import com.selratia.base.telephony.SyncProgressListener;

public final class OffsetLevelCallback implements SyncProgressListener {

    public final int mode;
    public final ScanEventMapper callback;

    public OffsetLevelCallback(ScanEventMapper scanEventMapper, int mode) {
        this.mode = mode;
        this.callback = scanEventMapper;
    }

    @Override
    public final void onProgress(int progress) {
        switch (mode) {
            case 0:
                callback.invoke(progress / 2);
                return;
            default:
                // For example, progress 40 gives 20 in mode 0 and 70 in other modes; odd values
                // round down, so 99 gives 49 or 99.
                int half = progress / 2;
                callback.invoke(half + 50);
                return;
        }
    }
}

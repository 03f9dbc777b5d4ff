/*
 * Maps progress from two passes onto one 0–100 scale before handing it to a
 * PhoneNumberEventMapper.
 */
package app.telephony;

import com.selratia.base.telephony.SyncProgressListener;

public final class ImportProgressListener implements SyncProgressListener {
    public final int mode;
    public final PhoneNumberEventMapper callback;

    public ImportProgressListener(PhoneNumberEventMapper phoneNumberEventMapper, int i) {
        this.mode = i;
        this.callback = phoneNumberEventMapper;
    }

    @Override
    public final void onProgress(int percent) {
        // Mode 0 scales into 0–50 and any other mode into 50–100. For example, 60 percent becomes
        // 30 in mode 0 and 80 in mode 1; integer division turns 1 into 0 and 51.
        switch (this.mode) {
            case 0:
                this.callback.invoke(percent / 2);
                return;
            default:
                this.callback.invoke((percent / 2) + 50);
                return;
        }
    }
}

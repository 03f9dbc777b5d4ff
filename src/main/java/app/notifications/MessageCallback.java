/*
 * Handles Handler messages in one of two modes, chosen by kind. Kind 0 treats target as the
 * notification center fragment and redraws its list on a ten-second loop. Any other kind treats
 * target as a snackbar controller and cancels the snackbar record carried by a what-0 message.
 */
package app.notifications;

import android.os.Handler;
import android.os.Message;

import com.selratia.base.widget.snackbar.SnackbarController;

import java.util.concurrent.TimeUnit;

public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
        case 0: {
            // Redraw the list and schedule the next refresh
            NotificationCenterFragment fragment = (NotificationCenterFragment) this.target;
            fragment.adapter.notifyDataSetChanged();
            // Posting what 0 again schedules the next run 10,000 ms later, so the redraw keeps
            // repeating while the handler delivers it here.
            fragment.refreshHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(10L));
            return true;
        }
        default: {
            SnackbarController controller = (SnackbarController) this.target;
            // Returning false for other what values lets the Handler fall back to its own
            // handleMessage.
            if (message.what != 0) {
                return false;
            }
            SnackbarController.SnackbarRecord record = (SnackbarController.SnackbarRecord) message.obj;
            synchronized (controller.lock) {
                // Cancels only if the record is still the current or the queued snackbar, so a
                // message for a replaced snackbar is ignored. The lock keeps both fields steady
                // during the check.
                if (controller.currentSnackbar == record || controller.nextSnackbar == record) {
                    controller.cancelSnackbar(record, 2);
                }
            }
            return true;
        }
        }
    }
}

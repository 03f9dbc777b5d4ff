/*
 * A deprecated UiExecutor subclass that posts work to a caller-supplied Handler.
 */
package android.scheduler;

import android.os.Handler;

@Deprecated
public final class LegacyHandlerScheduler extends UiExecutor {

    public LegacyHandlerScheduler(Handler handler) {
        super(handler);
    }

}

package notifications;

import app.calllog.GsmCallState;
import com.selratia.base.voice.GsmCallReceiverData;
import com.selratia.base.voice.call_overlay.GsmCallOverlayService;
import com.selratia.base.voice.call_overlay.OverlayUpdate;

/**
 * Kind 1: the call overlay service's reaction to a phone call state: while a call rings or runs,
 * the overlay for its number is worked out and shown; once the phone is idle the service stops.
 */
public final class ServiceConsumer implements io.reactivex.functions.Consumer {

    public final int kind;
    public final GsmCallOverlayService service;

    public ServiceConsumer(int kind, GsmCallOverlayService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void accept(Object obj) {
        GsmCallReceiverData data = (GsmCallReceiverData) obj;
        if (data.getGsmCallState() == GsmCallState.IDLE || data.getPhoneNumber() == null) {
            service.stopSelf();
            return;
        }
        new OverlayUpdate(service, data.getPhoneNumber()).invoke();
    }
}

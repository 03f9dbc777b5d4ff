/*
 * An RxJava Action that shows a prepared overlay model when it runs.
 */
package actions;

import com.selratia.base.voice.call_overlay.GsmCallOverlayService;

/**
 * Kind 0: shows the overlay model in the call overlay service's window.
 */
public final class OverlayAction implements io.reactivex.functions.Action {

    public final int kind;
    public final GsmCallOverlayService service;
    public final GsmCallOverlayService.OverlayModel model;

    public OverlayAction(int kind, GsmCallOverlayService service, GsmCallOverlayService.OverlayModel model) {
        this.kind = kind;
        this.service = service;
        this.model = model;
    }

    @Override
    public final void run() {
        // The controller chain is read from the service at run time, not at construction; kind is
        // not consulted.
        service.gsmCallOverlayController.windowController.showOverlay(model);
    }
}

/*
 * Shows the call overlay as a system window. It builds the view from an overlay model and picks a
 * vertical gravity from the position the provider reports. It then adds the view through the
 * WindowManager and keeps a reference to it in view.
 */
package app.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.selratia.base.voice.call_overlay.GsmCallOverlayService;

import kotlin.NoWhenBranchMatchedException;

import telephony.overlay.CallOverlayPermissionView;

public final class OverlayWindowController {
    /**
     * Most recent view added by showOverlay; null before the first call.
     */
    public View view;
    public final Context context;
    public final WindowManager windowManager;
    public final CallOverlayPermissionView positionProvider;

    public OverlayWindowController(Context context, WindowManager windowManager, CallOverlayPermissionView positionProvider) {
        this.context = context;
        this.windowManager = windowManager;
        this.positionProvider = positionProvider;
    }

    public final void showOverlay(GsmCallOverlayService.OverlayModel overlayModel) {
        View overlayView = CallOverlayViews.createOverlayView(this.context, overlayModel);
        // Full width and content height. TYPE_APPLICATION_OVERLAY draws above other apps,
        // FLAG_SHOW_WHEN_LOCKED lets it appear over the lock screen, and FLAG_NOT_FOCUSABLE leaves
        // key input with the window underneath. TRANSLUCENT allows transparent pixels.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        switch (positionProvider.getPosition()) {
            case MIDDLE:
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                break;
            case BOTTOM:
                layoutParams.gravity = Gravity.BOTTOM;
                break;
            case TOP:
                layoutParams.gravity = Gravity.TOP;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.windowManager.addView(overlayView, layoutParams);
        this.view = overlayView;
    }
}

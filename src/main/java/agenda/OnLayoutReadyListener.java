/*
 * Retries the first tutorial slide once the users list has gone through a layout pass.
 */
package agenda;

import android.view.ViewTreeObserver;

public final class OnLayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TimeSlotFuxController controller;

    public OnLayoutReadyListener(TimeSlotFuxController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before the retry so it fires only once; showFirstSlide may register a new
        // listener if the list is still not ready.
        controller.usersList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        controller.showFirstSlide();
    }
}

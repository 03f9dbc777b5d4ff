/*
 * Forwards each touch event first to the swipe-to-dismiss listener and then to the owning
 * notification center fragment, so both see every gesture.
 */
package app.notifications;

import android.view.MotionEvent;
import android.view.View;

import com.selratia.base.util.SwipeDismissTouchListener;

public final class CompositeTouchListener implements View.OnTouchListener {
    public final NotificationCenterFragment owner;
    public final SwipeDismissTouchListener listener;

    public CompositeTouchListener(NotificationCenterFragment owner, SwipeDismissTouchListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        listener.onTouch(view, motionEvent);
        owner.onTouch(view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // clicks, still runs after both listeners.
        return false;
    }
}

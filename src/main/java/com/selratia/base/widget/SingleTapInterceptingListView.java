/*
 * A ListView that takes a single tap over from its children. onInterceptTouchEvent keeps a copy of
 * each down event. When the gesture detector reports a single tap up, the saved down and the
 * current event are replayed into this list's own onTouchEvent and the gesture is intercepted. The
 * copy is recycled on up or cancel, when a down reaches onTouchEvent, and on detach.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import optional.Absent;
import optional.Optional;

import androidx.core.view.GestureDetectorCompat;

public class SingleTapInterceptingListView extends ListView {

    public final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this.getContext(), new SingleTapUpListener());
    /**
     * Holds a copy from MotionEvent.obtain that this view must recycle; Absent means no down is
     * pending.
     */
    public Optional<MotionEvent> pendingDownEvent = (Optional<MotionEvent>) (Optional) Absent.INSTANCE;

    public SingleTapInterceptingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleTapInterceptingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setDownMotionEvent(MotionEvent ev) {
        clearPendingDownEvent();
        this.pendingDownEvent = Optional.of(MotionEvent.obtain(ev));
    }

    public final void clearPendingDownEvent() {
        if (this.pendingDownEvent.isPresent()) {
            this.pendingDownEvent.get().recycle();
            this.pendingDownEvent = (Optional<MotionEvent>) (Optional) Absent.INSTANCE;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearPendingDownEvent();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.gestureDetector.onTouchEvent(event) && this.pendingDownEvent.isPresent()) {
            // Replaying the down first gives the list a full down-then-up sequence. onTouchEvent's
            // finally block then recycles the pending copy.
            onTouchEvent(this.pendingDownEvent.get());
            onTouchEvent(event);
            return true;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setDownMotionEvent(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearPendingDownEvent();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        }
        finally {
            // Runs after super has used the event, so a replayed pending down is recycled only
            // once it has been handled.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                clearPendingDownEvent();
            }
        }
    }


}

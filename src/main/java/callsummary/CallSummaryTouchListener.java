/*
 * One touch listener class for three targets, chosen by kind: the call summary fragment, a search
 * view, or a tap tracker. Each branch acts only on its own target. onTouch always returns false,
 * so the touched view still handles the event itself.
 */
package callsummary;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchView;
import gestures.TapTracker;

public final class CallSummaryTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public CallSummaryTouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                CallSummaryFragment callSummaryFragment = (CallSummaryFragment) obj;
                // Lifting a finger collapses the app bar, if the fragment has one.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    AppBarLayout appBarLayout = callSummaryFragment.appBarLayout;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false);
                        break;
                    }
                }
                break;
            case 1:
                // Focus is cleared and the keyboard hidden only when the search view's input mode
                // does not adjust the window for the keyboard.
                if (((SearchView) obj).getSoftInputMode() == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    ((SearchView) obj).clearFocusAndHideKeyboard();
                    break;
                }
                break;
            default:
                TapTracker tapTracker = (TapTracker) obj;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long jCurrentTimeMillis = System.currentTimeMillis() - tapTracker.lastTapTime;
                    // A tap counts as a repeat only within 300 ms of the previous one.
                    boolean withinWindow = false;
                    // Example: with the last tap at 1000 ms, a tap at 1250 gives 250 and keeps
                    // repeatedTap, while a tap at 1400 gives 400 and resets it. A negative gap
                    // also resets it.
                    if (jCurrentTimeMillis >= 0 && jCurrentTimeMillis <= 300) {
                        withinWindow = true;
                    }
                    if (!withinWindow) {
                        tapTracker.repeatedTap = false;
                    }
                    tapTracker.handleTap();
                    // handleTap runs with the flag as set above. Afterwards the flag is set true,
                    // so the next tap within the window counts as a repeat.
                    tapTracker.repeatedTap = true;
                    tapTracker.lastTapTime = System.currentTimeMillis();
                    break;
                }
                break;
        }
        return false;
    }
}

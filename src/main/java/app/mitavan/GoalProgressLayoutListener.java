/*
 * Positions a goal card's marker along its progress bar after layout, moving it right by the bar
 * width times GoalDisplayedData.timelineProgress.
 */
package app.mitavan;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import java.util.WeakHashMap;

public final class GoalProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CustomerGoalDisplay.GoalDisplayedData displayedData;
    public final ProgressBar progressBar;
    public final CustomerGoalViewHolder viewHolder;

    public GoalProgressLayoutListener(ProgressBar progressBar, CustomerGoalViewHolder viewHolder, CustomerGoalDisplay.GoalDisplayedData displayedData) {
        this.progressBar = progressBar;
        this.viewHolder = viewHolder;
        this.displayedData = displayedData;
    }

    /**
     * Called on every global layout until the bar reports it is laid out; earlier calls do
     * nothing.
     */
    @Override
    public final void onGlobalLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        View progressBar = this.progressBar;
        // Shift the position marker once the bar has been laid out and its width is known.
        if (androidx.core.view.ViewCompat.isLaidOut(progressBar)) {
            // Removed before moving, because the new X is computed from the marker's current X;
            // left registered, each later layout would shift the marker again.
            progressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            CustomerGoalDisplay.GoalDisplayedData goalDisplayedData = this.displayedData;
            CustomerGoalViewHolder customerGoalViewHolder = this.viewHolder;
            View positionView = customerGoalViewHolder.positionView;
            float x = positionView.getX();
            // A 400-pixel bar with timelineProgress 0.25 moves the marker 100 pixels right of
            // where layout placed it.
            positionView.setX((((float) customerGoalViewHolder.progressBar.getWidth()) * goalDisplayedData.timelineProgress) + x);
        }
    }
}

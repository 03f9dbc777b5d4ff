/*
 * Click listener that animates an expandable header's arrow and reports the change. The arrow
 * turns to 0 degrees when the flag is true and to 180 otherwise, over 100 ms, and the holder's
 * onToggle then receives the negated flag.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

public final class ExpandArrowClickListener implements View.OnClickListener {
    public final boolean expanded;
    public final EnrollmentItem.ExpandableHeaderItem holder;

    public ExpandArrowClickListener(boolean expanded, EnrollmentItem.ExpandableHeaderItem expandableHeaderItem) {
        this.expanded = expanded;
        this.holder = expandableHeaderItem;
    }

    @Override
    public final void onClick(View view) {
        EnrollmentItem.ExpandableHeaderItem holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        float rotation = expanded ? 0.0F : 180.0F;
        // Any rotation still running is cancelled first, so the new rotation starts from wherever
        // the arrow is now.
        ViewPropertyAnimator running = holder.arrowAnimator;
        if (running != null) {
            running.cancel();
        }
        ViewPropertyAnimator animator = ((ImageView) holder.binding.iconView).animate().rotation(rotation).setDuration(100L);
        holder.arrowAnimator = animator;
        if (animator != null) {
            animator.start();
        }
        // Called after the animation starts and on every click, whichever way the arrow turns.
        holder.onToggle.invoke(!expanded);
    }
}

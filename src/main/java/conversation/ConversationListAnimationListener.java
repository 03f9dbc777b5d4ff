/*
 * On every animation frame, makes the tablet details pane visible for mode 0 and gone for any
 * other mode. It then asks the root container to lay out again so the pane change takes effect.
 */
package conversation;

import android.animation.ValueAnimator;
import android.view.View;

import com.selratia.base.ui.texting.ConversationListActivity;

public final class ConversationListAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ConversationListActivity.TabletDelegate holder;

    public ConversationListAnimationListener(ConversationListActivity.TabletDelegate holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                holder.detailsContainer.setVisibility(View.VISIBLE);
                holder.rootContainer.requestLayout();
                return;
            default:
                holder.detailsContainer.setVisibility(View.GONE);
                holder.rootContainer.requestLayout();
                return;
        }
    }
}

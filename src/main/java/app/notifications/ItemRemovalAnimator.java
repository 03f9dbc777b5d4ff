/*
 * Finishes the swipe-out animation of one list row, whether it ends or is cancelled. The row's
 * look and height are restored, and the listener that brings the shared AtomicInteger to zero also
 * removes the dismissed section. A count of outstanding animations for one batch is shared by all
 * its listeners. The removal request carries the adapter's click listener, the collection of
 * dismissed sections and the section header.
 */
package app.notifications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.notificationcenter.DismissSectionClickListener;
import app.notificationcenter.NotificationAdapter;
import app.notificationcenter.SectionHeaderItem;

import com.selratia.base.files.downloader.RemovalRequest;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public final class ItemRemovalAnimator extends AnimatorListenerAdapter {

    public final View view;
    public final int height;
    public final ViewGroup.LayoutParams layoutParams;
    public final AtomicInteger pendingRemovals;
    public final RemovalRequest removalRequest;
    /**
     * Guards against running twice, since onAnimationCancel forwards here and the framework still
     * calls onAnimationEnd after a cancel.
     */
    private boolean finished;

    public ItemRemovalAnimator(View view, int height, ViewGroup.LayoutParams layoutParams, AtomicInteger pendingRemovals, RemovalRequest removalRequest) {
        this.view = view;
        this.height = height;
        this.layoutParams = layoutParams;
        this.pendingRemovals = pendingRemovals;
        this.removalRequest = removalRequest;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (finished) {
            return;
        }
        finished = true;
        // Undoes the swipe's fade and slide so the view displays normally if it is shown again.
        view.setAlpha(1f);
        view.setTranslationX(0);
        // Restore original layout params
        view.getLayoutParams().height = this.height;
        view.setLayoutParams(this.layoutParams);

        // Only perform the actual removal if this is the last outstanding swipe animation so far...
        if (this.pendingRemovals.get() != 0 && this.pendingRemovals.decrementAndGet() == 0) {
            final NotificationAdapter adapter = ((DismissSectionClickListener) removalRequest.captured1).adapter;
            adapter.sectionIdProvider.onSectionsDismissed((Collection) removalRequest.captured2);
            adapter.notificationCenter.dismiss(((SectionHeaderItem) removalRequest.captured3).section);
            // Runs after the notification center is updated, so the rebuilt item list no longer
            // contains the dismissed section.
            adapter.rebuildItems();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}

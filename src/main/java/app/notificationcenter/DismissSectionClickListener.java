/*
 * Handles a tap on a section header's dismiss control by animating every view of that section out
 * of the list. It reads the section from the tapped view's tag, collects the section's
 * notification IDs and views from the adapter, and builds one RemovalRequest that all per-view
 * animations share. Each view fades to transparent while a height animator is queued for it, and
 * the fade and height listeners share counters that start at the number of views.
 */
package app.notificationcenter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import animation.FadeOutListener;

import app.notifications.ItemRemovalAnimator;
import app.notifications4.NotificationSection;

import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.notifications.center.NotificationCenter;
import com.selratia.base.notifications.center.NotificationId;
import com.selratia.base.util.HeightAnimatorListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class DismissSectionClickListener implements View.OnClickListener {

    /**
     * Must be set before the first click; NotificationAdapter's constructor assigns itself here.
     */
    public NotificationAdapter adapter;

    @Override
    public final void onClick(View v) {
        // The tag is the SectionHeaderItem that SectionHeaderItem.inflateView stores on its
        // dismiss view, so this listener works only on views bound that way.
        final SectionHeaderItem sectionItem = (SectionHeaderItem)v.getTag();
        final NotificationAdapter notificationAdapter = adapter;

        final NotificationCenter notificationCenter = notificationAdapter.notificationCenter;
        final Collection<NotificationId> notificationIds = notificationCenter.getNotificationIdsForSection(sectionItem.section);

        final LinkedList<View> views = new LinkedList<>();
        for (Map.Entry<View, NotificationSection> viewBySection: notificationAdapter.sectionByView.entrySet()) {
            if (viewBySection.getValue().equals(sectionItem.section)) {
                views.add(viewBySection.getKey());
            }
        }
        // The header view is added after the rows found through sectionByView, so it is animated
        // together with them.
        final View wrappedView = notificationAdapter.viewsBySection.get(sectionItem.section);
        if (wrappedView != null) {
            views.add(wrappedView);
        }

        final RemovalRequest removalRequest = new RemovalRequest(this, notificationIds, sectionItem, 16);

        // fade out and shrink every view that belongs to the section
        final AtomicInteger pendingRemovals = new AtomicInteger(views.size());
        final AtomicInteger pendingFades = new AtomicInteger(views.size());
        final ArrayList<ValueAnimator> deflationAnimators = new ArrayList<>();
        for(final View iteratedV : views) {
            final ViewGroup.LayoutParams layoutParams = iteratedV.getLayoutParams();
            final int height = iteratedV.getHeight();
            // Height animators are only built and collected here, not started; the same growing
            // list is handed to every fade listener.
            final ValueAnimator heightAnimator = ValueAnimator.ofInt(height, 1).setDuration(200);
            heightAnimator.addUpdateListener(new HeightAnimatorListener(iteratedV, 2, layoutParams));
            heightAnimator.addListener(new ItemRemovalAnimator(iteratedV, height, layoutParams, pendingRemovals, removalRequest));
            deflationAnimators.add(heightAnimator);
            iteratedV
                    .animate()
                    .alpha(0)
                    .setDuration(200)
                    .setListener(new FadeOutListener(1, pendingFades, deflationAnimators));
        }
    }
}

/*
 * Lets the user swipe a ListView row sideways to dismiss it, moving an optional companion view in
 * step. ACTION_DOWN finds the touched row and starts a VelocityTracker only if
 * callbacks.canDismiss allows it. ACTION_MOVE becomes a swipe past touchSlop and then slides and
 * fades the row. ACTION_UP either slides the row out and collapses its height, or snaps it back;
 * ACTION_CANCEL also snaps back. Gesture fields live from DOWN until UP or CANCEL clears them.
 */
package com.selratia.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import optional.Absent;
import optional.Optional;

public final class SwipeDismissTouchListener implements View.OnTouchListener {

    /**
     * Asked on each ACTION_DOWN for a second view that moves, fades and collapses together with
     * the touched row; Absent means the row moves alone.
     */
    public final ViewProvider viewProvider;
    // Cached ViewConfiguration and system-wide constant values
    public final int touchSlop;
    /**
     * The system minimum is multiplied by 16, so only fast flings count: a platform minimum of 50
     * px/s becomes 800 px/s.
     */
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    /**
     * Platform short animation time, used for every slide, snap-back and height collapse.
     */
    public final long animationDuration;

    // Fixed properties
    public final ListView listView;
    public final DismissCallbacks callbacks;
    public int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    public Optional<View> downViewWrapper = Absent.INSTANCE;
    /**
     * Holds one entry per row whose collapse animation has started.
     */
    public final ArrayList<PendingDismissal> pendingDismissals = new ArrayList<>();
    public int dismissalsInFlight = 0;

    // Transient properties
    public float downX;
    public float downY;
    public View downView;
    /**
     * Signed touchSlop captured when a swipe begins. It is subtracted from deltaX so the row
     * starts moving from zero instead of jumping by the slop.
     */
    public int slideOffset = 0;
    public boolean swiping;
    public VelocityTracker velocityTracker;
    /**
     * Adapter position of the touched row; it is reset to INVALID_POSITION when a gesture ends.
     */
    public int downPosition;
    public boolean isScrolling;

    public SwipeDismissTouchListener(ListView listView,
            DismissCallbacks callbacks, ViewProvider viewProvider) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
        this.viewProvider = viewProvider;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The width is re-read on each event while it is below 2, which covers both the initial 1
        // and a zero width before layout. Once the list reports a real width, that value is kept.
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // While the list is being dragged, a new touch is left entirely to the ListView.
                if (isScrolling) {
                    return false;
                }

                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                final int[] listViewCoordinates = new int[2];
                listView.getLocationOnScreen(listViewCoordinates);
                // Raw screen coordinates minus the list's screen position give list-local
                // coordinates that match the child hit rects; raw x 300 with the list at x 20
                // gives 280.
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                // The first visible child whose hit rect contains the point becomes the touched
                // row.
                for (int i = 0; i < childCount; i++) {
                    View child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        downViewWrapper = viewProvider.getWrappedView(downView);
                        break;
                    }
                }

                if (downView != null) {
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    downPosition = listView.getPositionForView(downView);
                    // Rows that may not be dismissed are forgotten. velocityTracker then stays
                    // null, so MOVE, UP and CANCEL ignore the rest of the gesture.
                    if (callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        downViewWrapper = Absent.INSTANCE;
                        downView = null;
                    }
                }
                // DOWN is never consumed, so the ListView still handles taps and scrolling.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A non-null tracker implies a touched, dismissable row, because the tracker is
                // created only after both of those checks pass.
                if (velocityTracker == null) {
                    break;
                }

                // Only a row that had started swiping is animated back to its resting place and
                // full opacity.
                if (downView != null && swiping) {
                    // cancel
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                    if (downViewWrapper.isPresent()) {
                        downViewWrapper.get().animate()
                                .translationX(0)
                                .alpha(1)
                                .setDuration(animationDuration)
                                .setListener(null);
                    }
                }
                // All gesture state is cleared and the tracker is returned to its pool, ready for
                // the next DOWN.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downViewWrapper = Absent.INSTANCE;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                slideOffset = 0;
                break;
            }

            case MotionEvent.ACTION_UP: {
                // slideOffset is cleared even when no gesture is being tracked.
                slideOffset = 0;
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give pixels per second, the same units as the fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule: a swipe that travels past half the width dismisses toward the
                // drag. With viewWidth 1080 the integer half is 540, so a drag of +600 dismisses
                // to the right.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // A fling also needs a speed between the two limits and more horizontal than
                    // vertical motion. A drag of -100 at -1200 px/s dismisses left, while the same
                    // drag at +1200 px/s snaps back.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // A row whose position could not be resolved is never dismissed.
                if (dismiss && downPosition != ListView.INVALID_POSITION) {
                    final View downView_ = downView; // downView gets null'd before animation ends
                    final int downPosition_ = downPosition;
                    ++dismissalsInFlight;
                    // The companion view slides without a listener, so only the row's own
                    // animation triggers the collapse.
                    if (downViewWrapper.isPresent()) {
                        downViewWrapper.get().animate()
                                .translationX(dismissRight ? viewWidth : -viewWidth)
                                .alpha(0)
                                .setDuration(animationDuration);
                    }
                    final Optional<View> downViewWrapper_ = downViewWrapper;
                    downView
                            .animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    {
                                        View downView = downView_;
                                        ViewGroup.LayoutParams lp = downView.getLayoutParams();
                                        int originalHeight = downView.getHeight();
                                        // After sliding out, the row's height shrinks from its
                                        // measured value to 1 px over the same duration.
                                        // RemovalAnimationListener receives this listener and that
                                        // original height.
                                        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
                                        animator.addListener(new RemovalAnimationListener(SwipeDismissTouchListener.this, originalHeight));
                                        animator.addUpdateListener(new HeightAnimatorListener(downView, 0, lp));
                                        // The dismissal is recorded before the collapse starts, so
                                        // it is already in pendingDismissals when any listener on
                                        // the animator runs.
                                        PendingDismissal pendingDismissal = new PendingDismissal();
                                        pendingDismissal.position = downPosition_;
                                        pendingDismissal.view = downView_;
                                        pendingDismissals.add(pendingDismissal);
                                        animator.start();
                                        // The companion view collapses in parallel, and
                                        // ViewResetAnimatorListener is given its original height
                                        // and layout params.
                                        if (downViewWrapper_.isPresent()) {
                                            View downViewLocal = downViewWrapper_.get();
                                            ViewGroup.LayoutParams wrapperLp = downViewLocal.getLayoutParams();
                                            int wrapperOriginalHeight = downViewLocal.getHeight();

                                            ValueAnimator analogousAnimator =
                                                    ValueAnimator.ofInt(wrapperOriginalHeight, 1)
                                                            .setDuration(animationDuration);
                                            analogousAnimator.addUpdateListener(new HeightAnimatorListener(downViewLocal, 1, wrapperLp));
                                            analogousAnimator.addListener(new ViewResetAnimatorListener(downViewLocal, wrapperOriginalHeight, wrapperLp));
                                            analogousAnimator.start();
                                        }
                                    }
                                }
                            });
                } else {
                    // No dismissal: the row and its companion animate back to their resting place
                    // and full opacity.
                    if (downViewWrapper.isPresent()) {
                        downViewWrapper.get().animate().translationX(0).alpha(1)
                                .setDuration(animationDuration)
                                .setListener(null);
                    }
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downViewWrapper = Absent.INSTANCE;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Moves are ignored when no row is tracked or while the list scrolls.
                if (velocityTracker == null || isScrolling) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // A swipe starts once horizontal travel exceeds touchSlop and vertical travel
                // stays under half of it. With a slop of 16, dx 30 and dy 10 qualifies, but dx 30
                // and dy 20 does not.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;

                    // Set only on the first qualifying move, using the sign of that first
                    // direction.
                    if (slideOffset == 0) {
                        slideOffset = deltaX > 0 ? touchSlop : -touchSlop;
                    }

                    // Keeps the ListView's parents from taking the gesture over for their own
                    // scrolling.
                    listView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The copied event keeps the pointer index in its action bits, so the list
                    // receives a cancel for the same pointer.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                // Translation follows the finger minus slideOffset. Alpha is 1 - 2|dx|/width
                // clamped to 0..1, so it reaches 0 at half the width; width 1000 with dx 250 gives
                // 0.5.
                if (swiping) {
                    if (downViewWrapper.isPresent()) {
                        downViewWrapper.get().setTranslationX(deltaX - slideOffset);
                        downViewWrapper.get().setAlpha(Math.max(0f, Math.min(1f,
                                1f - 2f * Math.abs(deltaX) / viewWidth)));
                    }
                    downView.setTranslationX(deltaX - slideOffset);

                    downView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));

                    // Moves are consumed while swiping so the list does not scroll underneath.
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * canDismiss is asked once per DOWN with the touched row's adapter position.
     */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(int[] reverseSortedPositions);
    }

    /**
     * Maps a touched row to an optional companion view.
     */
    public interface ViewProvider {
        Optional<View> getWrappedView(View originalView);
    }

    /**
     * Non-static inner class. Positions 2, 7 and 4 sort as 7, 4, 2, and the subtraction cannot
     * overflow for the non-negative positions stored here.
     */
    public final class PendingDismissal implements Comparable<PendingDismissal> {
        public int position;
        public View view;

        @Override
        public int compareTo(PendingDismissal other) {
            // Sort by descending position
            return other.position - position;
        }
    }
}

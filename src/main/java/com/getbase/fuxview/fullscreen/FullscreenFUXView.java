/*
 * Draws a full-screen dimmed overlay with a circular spotlight cut around the target, and pads the
 * content so it sits beside that spotlight. dispatchDraw paints the overlay into a bitmap sized to
 * the canvas and shared with the SpotlightPainter made in onPrepare, then draws the child views
 * over it. startAnimation runs a 300 ms animator that shrinks scale from 2 to 1 and redraws on
 * each frame, so the hole contracts onto the target. updatePadding uses the target's center and
 * radius to push the content away from it on the side given by position.
 */
package com.getbase.fuxview.fullscreen;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Display;
import android.view.animation.DecelerateInterpolator;

import com.getbase.fuxview.FUXView;

import spotlight.SpotlightPainter;

public class FullscreenFUXView extends FUXView {
    public Bitmap overlayBitmap;
    public ValueAnimator valueAnimator;
    public SpotlightPainter spotlightPainter;
    public float scale;

    /**
     * Returns left, top, right and bottom padding in which only the slot for position is set,
     * clearing the target by its radius plus a quarter-radius margin; returns all zeros when there
     * is no target or no position.
     */
    private int[] getPaddingWhenPointingOn() {
        int controlsHeight;
        int controlsWidth;
        int[] ret = {0, 0, 0, 0};
        if (target != null && position != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int[] screenSize = new int[2];
            Point ps = new Point();
            display.getSize(ps);
            screenSize[0] = ps.x;
            screenSize[1] = ps.y;

            int anchorCenter[] = target.getCenter(activity);

            int radius = target.getRadius(activity);
            // Example: a radius of 80 gives 100 pixels of clearance from the center.
            controlsWidth = radius / 4 + radius;
            controlsHeight = controlsWidth;
            switch (position) {
                case LEFT:
                    ret[0] = anchorCenter[0] + controlsWidth;
                    break;
                case TOP:
                    ret[1] = anchorCenter[1] + controlsHeight;
                    break;
                case RIGHT:
                    // For RIGHT, the padding runs from the left clearance edge to the screen edge:
                    // a width of 1080, center x 540 and clearance 100 give 1080 - 440 = 640.
                    ret[2] = screenSize[0] - (anchorCenter[0] - controlsWidth);
                    break;
                case BOTTOM:
                    ret[3] = screenSize[1] - (anchorCenter[1] - controlsHeight);
                    break;
            }
        }
        return ret;
    }

    @Override
    public final void updatePadding() {
        int[] commonPadding = getCommonOuterViewPadding();
        int[] pointingPadding = getPaddingWhenPointingOn();

        // A zero pointing value falls back to the common padding, so the sides that don't face the
        // target keep their usual padding; a computed value of exactly zero also falls back.
        int paddingLeft = pointingPadding[0] == 0 ? commonPadding[0] : pointingPadding[0];
        int paddingTop = pointingPadding[1] == 0 ? commonPadding[1] : pointingPadding[1];
        int paddingRight = pointingPadding[2] == 0 ? commonPadding[2] : pointingPadding[2];
        int paddingBottom = pointingPadding[3] == 0 ? commonPadding[3] : pointingPadding[3];
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public final void onPrepare() {
        // The painter must exist before the first dispatchDraw, because both branches there use it
        // without a null check.
        prepareViews();
        spotlightPainter = new SpotlightPainter(context, color);
        super.onPrepare();
    }

    public FullscreenFUXView(final Activity activity) {
        super(activity);
        scale = 1f;
    }

    public FullscreenFUXView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        scale = 1f;
    }

    public FullscreenFUXView(Context context, AttributeSet set) {
        super(context, set);
        scale = 1f;
    }

    @Override
    public final void cancelAnimation() {
        super.cancelAnimation();
        // The animator is created in startAnimation only when a target exists, so the same check
        // guards this call.
        if (target != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        // On a zero-size canvas the overlay is skipped, but the children are still drawn below.
        if (width != 0 && height != 0) {
            // The bitmap is reallocated only when it is missing or the canvas size changed, and
            // the old pixels are recycled first.
            if (overlayBitmap == null || overlayBitmap.getWidth() != width || overlayBitmap.getHeight() != height) {
                if (overlayBitmap != null) {
                    overlayBitmap.recycle();
                    overlayBitmap = null;
                }

                // Retries allocation a few times when memory is short
                for (int i = 0; ; i++) {
                    try {
                        overlayBitmap = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        // The painter draws into this same bitmap, so it must be updated on every
                        // reallocation.
                        spotlightPainter.bitmap = overlayBitmap;
                        break;
                    } catch (OutOfMemoryError e) {
                        // Only the first failure asks for garbage collection.
                        if (i == 0) {
                            Runtime.getRuntime().gc();
                        }

                        // The fifth failure rethrows, so there are at most five attempts with 200
                        // ms pauses between them.
                        if (i + 1 == 5) {
                            throw e;
                        }

                        SystemClock.sleep(200);
                    }
                }
            }

            if (target != null) {
                SpotlightPainter spotlightPainter = this.spotlightPainter;
                int anchorCenter[] = target.getCenter(activity);

                // During the show animation scale falls from 2 to 1, so the hole starts at twice
                // the target radius, and the ring width follows the scaled radius.
                int radius = (int) (target.getRadius(activity) * scale);
                int ringWidth = radius / 4;

                // Dim the whole overlay, then cut a hole around the target and outline it with a ring
                spotlightPainter.ringPaint.setStrokeWidth(ringWidth);
                spotlightPainter.bitmap.eraseColor(spotlightPainter.overlayColor);
                Canvas overlayCanvas = new Canvas(spotlightPainter.bitmap);
                float centerX = anchorCenter[0];
                float centerY = anchorCenter[1];
                // The hole reaches radius + ringWidth, and a stroke centered at radius + ringWidth
                // / 2 covers radius to radius + ringWidth, so the ring lines the inside of the
                // cut; for example, radius 80 and width 20 give a hole of 100 and a ring centered
                // at 90 spanning 80 to 100.
                overlayCanvas.drawCircle(centerX, centerY, radius + ringWidth, spotlightPainter.holePaint);
                overlayCanvas.drawCircle(centerX, centerY, ringWidth / 2 + radius, spotlightPainter.ringPaint);
                canvas.drawBitmap(spotlightPainter.bitmap, 0f, 0f, new Paint());
            } else {
                SpotlightPainter spotlightPainter = this.spotlightPainter;
                // Without a target the overlay is only dimmed, with no hole.
                spotlightPainter.bitmap.eraseColor(spotlightPainter.overlayColor);
                canvas.drawBitmap(spotlightPainter.bitmap, 0f, 0f, new Paint());
            }
        }

        // Children are drawn after the overlay so they appear above the dim layer.
        super.dispatchDraw(canvas);
    }

    @Override
    public final void startAnimation() {
        super.startAnimation();

        if (target != null) {
            // Decelerates scale from 2 to 1 over 300 ms; each update calls postInvalidate, which
            // works from any thread, so dispatchDraw redraws with the new size.
            valueAnimator = ValueAnimator.ofFloat(2.0f, 1.0f);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(300L);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                    FullscreenFUXView.this.postInvalidate();
                }
            });
            valueAnimator.start();
        }
    }

}

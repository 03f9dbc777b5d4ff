/*
 * Builds a pulsing marker that adds itself to the activity's decor view as soon as it is
 * constructed, with two Circle views starting at 35% scale. One AnimatorSet runs a build-up phase,
 * where one circle grows and fades while the other swells slightly. A decay phase then shrinks the
 * second circle back. pointAt moves the marker over a view found by id and restarts that
 * animation. The owner cancels animatorSet and removes the view when the marker is no longer
 * needed.
 */
package app.dashboard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Point
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.selratia.base.ui.working.firefly.Circle
import com.selratia.base.util.ViewUtils

/**
 * Length of one pulse in milliseconds, split 70/30 between build-up and decay.
 */
private const val PULSE_ANIMATION = 1500f

@SuppressLint("ViewConstructor")
class FireflyLayout(val activity: Activity) : RelativeLayout(activity) {
    private val firefly = Circle(activity)
    private val speedBoost = Circle(activity)
    /**
     * Public so the owner can cancel it before removing the view.
     */
    val animatorSet = AnimatorSet()
    /**
     * Width and height of the layout in pixels. For example, 30 dp becomes 60 px at a density of
     * 2.
     */
    private val circleSize = ViewUtils
            .dpToPx(activity.resources, 30.0f)
            .toInt()


    init {
        activity.window.decorView.let {
            it as FrameLayout
            it.addView(this)
            firefly.apply {
                scaleX = 0.35f
                scaleY = 0.35f
                addView(this)
            }
            speedBoost.apply {
                scaleX = 0.35f
                scaleY = 0.35f
                addView(this)
            }

            AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(speedBoost, View.SCALE_X, 0.35f, 0.4f),
                        ObjectAnimator.ofFloat(speedBoost, View.SCALE_Y, 0.35f, 0.4f),
                        ObjectAnimator.ofFloat(firefly, View.SCALE_X, 0.35f, 1f),
                        ObjectAnimator.ofFloat(firefly, View.SCALE_Y, 0.35f, 1f),
                        ObjectAnimator.ofFloat(firefly, View.ALPHA, 1f, 0f)
                )

                // 1500 × 0.7 gives 1050 ms. Setting the duration on the set overrides it on every
                // child animator.
                duration = (PULSE_ANIMATION * 0.7).toLong()
            }.let { buildUp ->

                val decay = AnimatorSet().apply {
                    playTogether(
                            ObjectAnimator.ofFloat(speedBoost, View.SCALE_X, 0.4f, 0.35f),
                            ObjectAnimator.ofFloat(speedBoost, View.SCALE_Y, 0.4f, 0.35f)
                    )

                    // 1500 × 0.3 gives 450 ms, so a whole pulse lasts 1500 ms.
                    duration = (PULSE_ANIMATION * 0.3).toLong()
                }

                animatorSet.play(buildUp)
                // Decay starts only after build-up ends, returning speedBoost from 0.4 to 0.35.
                animatorSet.play(decay).after(buildUp)
            }

            animatorSet.addListener(RestartingAnimatorListener(this))
        }
    }

    /**
     * Places the layout's top-left corner at the point through FrameLayout margins, which relies
     * on the parent being the decor FrameLayout.
     */
    private fun setPosition(point: Point) {
        val params = FrameLayout.LayoutParams(circleSize, circleSize).apply {
            leftMargin = point.x
            topMargin = point.y
        }
        this.layoutParams = params
    }

    /**
     * The parameter shadows the firefly field, so inside this method firefly is the ActionItem. If
     * no view has its itemId, the marker keeps its old position and the animation is not touched.
     */
    fun pointAt(firefly: ActionItem) {

        val itemView = activity.findViewById<View>(firefly.itemId)


        val point = if (itemView != null) {

            val viewCoordinates = IntArray(2)
            // Window coordinates share the decor view's coordinate space, so they can be used as
            // margins directly.
            itemView.getLocationInWindow(viewCoordinates)
            val x = viewCoordinates[0]
            val y = viewCoordinates[1]
            Point(x, y).apply {
                if (firefly.position == FireflyPosition.TOP_RIGHT_CORNER) {
                    val marginFromEdge = circleSize / 2
                    // Centres the marker on the item's top-right corner. With a 60 px marker and a
                    // 200 px wide item, the point moves 170 px right and 30 px up.
                    offset(itemView.width - marginFromEdge, -marginFromEdge)
                }
            }

        } else null


        point?.let {
            setPosition(point)

            animatorSet.run {
                // Cancelling first means start() begins a fresh pulse instead of being called on a
                // running set.
                if (isRunning) cancel()
                start()
            }

        }
    }
}

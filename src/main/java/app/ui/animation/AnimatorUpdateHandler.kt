/*
 * Forwards each ValueAnimator frame to one target, with kind choosing the branch and the cast. The
 * animated value type must match the branch: kinds 2, 3, 4 and the default read Float, kinds 5 and
 * 7 read Int, and kinds 0 and 1 read the interpolated fraction. A mismatch throws on the first
 * frame.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionBarContainer
import com.selratia.base.ui.map.representation.view.MapCardView
import com.selratia.base.ui.util.DummySnackbarBehaviorView
import drawables.ProgressDrawable
import fading.FadeController
import inputicons.IconDelegate
import inputicons.ToggleIconDelegate
import progress.ProgressCallback

class AnimatorUpdateHandler(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {

    /**
     * This fixes kind 6, so each frame invalidates the container's parent.
     */
    constructor(owner: ActionBarContainer, view: View) : this(6, owner)

    /**
     * This fixes kind 7, which passes each Int frame to the callback.
     */
    constructor(callback: (Int) -> Unit) : this(7, callback)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // This reads the fraction, not animatedValue, so the animator's value range does not
            // matter.
            0 -> (target as ProgressDrawable).setProgress(animator.animatedFraction)
            1 -> (target as ProgressCallback).onProgress(animator.animatedFraction)
            2 -> (target as MapCardView).setSnackbarTranslationY(animator.animatedValue as Float)
            3 -> {
                val delegate: IconDelegate = target as ToggleIconDelegate
                val floatValue = animator.animatedValue as Float
                delegate.iconView.setAlpha(floatValue)
            }
            4 -> {
                val controller = target as FadeController
                val floatValue = animator.animatedValue as Float
                // The alpha scale is 0 to 255, so 0.5 gives 127 after truncation, and the raw
                // fraction is kept as well.
                controller.alphaTarget.setAlpha((255.0f * floatValue).toInt())
                controller.alphaFraction = floatValue
            }
            5 -> {
                val view = target as DummySnackbarBehaviorView
                view.snackbarTopSubject.onNext(animator.animatedValue as Int)
            }
            // The container's parent must be a View, or the cast throws.
            6 -> ((target as ActionBarContainer).parent as View).invalidate()
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Int) -> Unit
                callback.invoke(animator.animatedValue as Int)
            }
            else -> {
                // The same factor on both axes keeps the scale uniform.
                val floatValue = animator.animatedValue as Float
                val view: View = target as TextView
                view.scaleX = floatValue
                view.scaleY = floatValue
            }
        }
    }
}

/*
 * Drives a snackbar's top position through a behavior subject that keeps the latest value and
 * replays it to each new subscriber. Callers push offsets with updateSnackbarTop, and observers
 * get them from getSnackbarPositionObservable. When a zero offset arrives while the snackbar rests
 * flush with the bottom of the parent CoordinatorLayout, it is slid down by its own height over
 * 200 ms instead of being set at once.
 */
package com.selratia.base.ui.util

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.selratia.base.util.ViewUtils
import rx.Observable
import rx.internal.operators.OperatorAsObservable
import rx.subjects.BehaviorSubject

class DummySnackbarBehaviorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use, so the view must already be a direct child of a CoordinatorLayout by
     * then, or the cast throws.
     */
    val coordinatorLayout by lazy { parent as CoordinatorLayout }
    val snackbarHeight by lazy { ViewUtils.dpToPx(context.resources, 48.0f).toInt() }
    val snackbarTopSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    fun updateSnackbarTop(top: Int) {
        val currentTop = snackbarTopSubject.value

        // Example: with a 1000 px parent and a 48 dp snackbar of 144 px, a current top of 856
        // satisfies 856 + 144 == 1000, so the animation runs from 856 to 1000.
        if (top == 0 && currentTop != null && currentTop + snackbarHeight == coordinatorLayout.height) {
            // The snackbar sits at the bottom edge: slide it out instead of jumping.
            ValueAnimator.ofInt(currentTop, currentTop + snackbarHeight).apply {
                duration = 200
                addUpdateListener { animation ->
                    snackbarTopSubject.onNext(animation.animatedValue as Int)
                }
            }.start()
        } else {
            snackbarTopSubject.onNext(top)
        }
    }

    /**
     * Lifting with OperatorAsObservable hides the subject, so subscribers can read positions but
     * cannot push their own.
     */
    fun getSnackbarPositionObservable(): Observable<Int> = snackbarTopSubject.lift(OperatorAsObservable.instance())

    companion object {
        const val ZERO_OFFSET = 0
    }
}

package fab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import rx.functions.Func1

/**
 * Lets a button's clicks through while the buttons are on screen.
 */
class FabClickFilter(private val presenter: ActionsPresenter, private val action: AddAction) : Func1<Unit, Boolean> {
    override fun call(click: Unit): Boolean = presenter.fabRoot.isShown
}

/**
 * Turns a button's click into the action the button stands for.
 */
class FabActionMapper(private val action: AddAction) : Func1<Unit, AddAction> {
    override fun call(click: Unit): AddAction = action
}

/**
 * Hides the button once its scale-down animation has run.
 */
class FabHideListener(private val fab: View, private val animation: AnimatorSet) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        fab.visibility = View.GONE
    }
}

/**
 * Shows the button as its scale-up animation starts.
 */
class FabShowListener(private val fab: View, private val animation: AnimatorSet) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animator: Animator) {
        fab.visibility = View.VISIBLE
    }
}

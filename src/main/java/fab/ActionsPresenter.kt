/*
 * Shows, hides and animates floating action buttons and turns their clicks into one stream of
 * actions. applyFabs must run before observeFabs is subscribed, because observeFabs reads the view
 * map it builds with !!, and collapseMenus does nothing until that map is filled. Each applyFabs
 * call finds or inflates the button root, rebuilds the action-to-view map, emits on fabSubject,
 * animates unwanted buttons out and then wanted ones in, and finally stores the selection. A click
 * passes through a filter and a mapper and is kept only if its action is in the selection current
 * at that moment.
 */
package fab

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.selratia.base.R
import com.selratia.base.ui.behaviours.FloatingActionButtonCardViewBehavior
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.jakewharton.rxbinding2.view.clicks
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import rx.Observable
import rx.subjects.BehaviorSubject

class ActionsPresenter(private val activity: Activity) {

    private var fabViews = mapOf<AddAction, View>()
    private var selectedFabs = setOf<AddAction>()
    private val pivotTrackedFabs = mutableSetOf<View>()
    val fabSubject: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()
    lateinit var fabRoot: View

    /**
     * Menus are first expanded to their sub-actions, so one click stream is opened per leaf
     * action. Because the selectedFabs filter is read per click, a later applyFabs call changes
     * which clicks pass without resubscribing.
     */
    fun observeFabs(): Observable<AddAction> = Observable.from(AddAction.values()).flatMap(FabMapper).flatMap { addAction ->
        RxJavaInterop.toV1Observable(fabViews[addAction]!!.clicks(), BackpressureStrategy.LATEST).filter(FabClickFilter(this, addAction)).map(
            FabActionMapper(addAction)
        )
    }.filter { it in selectedFabs }

    fun collapseMenus() {
        fabViews.filterKeys { it.isMenu() }.values.map { it as FloatingActionsMenu }.forEach { it.collapse() }
    }

    fun hideAll() = applyFabs(emptySet())

    fun showOnly(availableFab: AddAction) {
        applyFabs(setOf(availableFab))
    }

    fun applyFabs(availableFabs: Set<AddAction>) {
        // Reuses the root if the activity already has it. Otherwise it inflates the layout into
        // the container, and since inflate with a parent returns that parent, the root is looked
        // up again inside it.
        fabRoot = activity.findViewById<View>(R.id.fab_root) ?: LayoutInflater.from(activity).inflate(
            R.layout.fab_all,
            activity.findViewById<ViewGroup>(R.id.content_above_app_bar)
        ).findViewById(R.id.fab_root)

        fabViews = AddAction.values().associateBy({ it }, { fabRoot.findViewById<View>(it.viewId()) })

        (fabRoot.layoutParams as CoordinatorLayout.LayoutParams).setBehavior(
            FloatingActionButtonCardViewBehavior()
        )

        for (fab in fabViews.filter { it.key.isMenu() }.values) {
            // Menus scale around their main button, which sits at the bottom of the menu
            if (pivotTrackedFabs.add(fab)) fab.parent.let { it as ViewGroup }.viewTreeObserver.addOnGlobalLayoutListener {
                fab.pivotX = fab.width / 2f
                fab.pivotY = fab.height.toFloat()
            }
        }
        fabSubject.onNext(Unit)
        val hideAnimatorSet = AnimatorSet()
        // Every non-hidden action that was not requested gets a hide animation, whatever its
        // current visibility.
        val viewsToHide = fabViews.keys.filterNot { it in availableFabs }.withoutHidden().map { key ->
            val fabToHide = fabViews[key]!!
            AnimatorSet().also {
                it.duration = 200L
                it.interpolator = FastOutSlowInInterpolator()
                it.addListener(FabHideListener(fabToHide, it))
                it.play(ObjectAnimator.ofFloat(fabToHide, View.SCALE_X, 1.0f, 0f)).with(ObjectAnimator.ofFloat(fabToHide, View.SCALE_Y, 1.0f, 0f))
            }
        }
        hideAnimatorSet.playTogether(viewsToHide)
        val showAnimatorSet = AnimatorSet()
        // Only requested buttons that are not already visible are animated in, so repeating a call
        // with the same set shows nothing again.
        val viewsToShow = availableFabs.filter { fabViews[it]?.visibility != View.VISIBLE }.withoutHidden().map { key ->
            val fabToShow = fabViews[key]!!
            AnimatorSet().also {
                it.duration = 200L
                it.interpolator = FastOutSlowInInterpolator()
                it.addListener(FabShowListener(fabToShow, it))
                it.play(ObjectAnimator.ofFloat(fabToShow, View.SCALE_X, 0f, 1.0f)).with(ObjectAnimator.ofFloat(fabToShow, View.SCALE_Y, 0f, 1.0f))
            }
        }
        showAnimatorSet.playTogether(viewsToShow)
        val fullAnimatorSet = AnimatorSet()
        fullAnimatorSet.play(hideAnimatorSet)
        // Shows start only after all hide animations end, so buttons never grow while others
        // shrink.
        fullAnimatorSet.play(showAnimatorSet).after(hideAnimatorSet)
        fullAnimatorSet.start()
        // A selected menu is stored as its sub-actions, matching the leaf actions that observeFabs
        // emits. For example, a menu with sub-actions A and B yields {A, B}.
        selectedFabs = availableFabs.flatMap { if (it.isMenu()) it.subActions().toList() else setOf(it) }.toSet()
    }

    // A menu stands for its sub-actions, any other action for itself
    private object FabMapper : (AddAction) -> Observable<AddAction> {

        override fun invoke(addAction: AddAction): Observable<AddAction> = if (addAction.isMenu()) {
            Observable.from(addAction.subActions())
        } else {
            Observable.just(addAction)
        }
    }

    private companion object {

        fun Collection<AddAction>.withoutHidden() = filterNot { it.isHidden() }
    }
}

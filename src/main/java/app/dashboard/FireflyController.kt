/*
 * Tracks the one FireflyLayout overlay on screen and removes it in hide(). The layout's animation
 * is cancelled, the view is detached from the activity's decor view, and the reference is cleared,
 * so a second call does nothing.
 */
package app.dashboard

import android.app.Activity
import android.widget.FrameLayout
import app.working.representation.ActivityEntityTypeProvider
import com.selratia.base.ui.search.search_bar.RecentlyVisitedRepository
import firefly.FireflyContract
import fux.FuxPreferencesStore

internal class FireflyController(@JvmField val activity: Activity,
                                 @JvmField val searchBar: RecentlyVisitedRepository,
                                 @JvmField val fuxPreferences: FuxPreferencesStore,
                                 @JvmField val itemCountsReporter: ItemCountRelay,
                                 @JvmField val hintsProvider: ContactCountLoader,
                                 @JvmField val greetingsModel: RepresentationSwitcherPrefs,
                                 @JvmField val sectionHelper: FireflyImpressionsPreferences,
                                 @JvmField val tracker: ActivityEntityTypeProvider) : FireflyContract {

    /**
     * Null while no marker is shown. It is assigned outside this class.
     */
    @JvmField var firefly: FireflyLayout? = null

    fun hide() {
        firefly?.run {
            animatorSet.cancel()
            // The cast assumes the decor view is a FrameLayout, the same assumption FireflyLayout
            // makes when it attaches itself.
            activity.window.decorView.let { it as FrameLayout }
                    .removeView(this)
        }
        firefly = null
    }
}

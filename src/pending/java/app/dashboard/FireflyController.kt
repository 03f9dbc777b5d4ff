package app.dashboard

import android.app.Activity
import android.widget.FrameLayout
import app.working.representation.ActivityEntityTypeProvider
import com.selratia.base.ui.search.search_bar.RecentlyVisitedRepository
import firefly.FireflyContract
import fux.FuxPreferencesStore

internal class FireflyController(val activity: Activity,
                                 val searchBar: RecentlyVisitedRepository,
                                 val fuxPreferences: FuxPreferencesStore,
                                 val itemCountsReporter: ItemCountRelay,
                                 val hintsProvider: ContactCountLoader,
                                 val greetingsModel: RepresentationSwitcherPrefs,
                                 val sectionHelper: FireflyImpressionsPreferences,
                                 val tracker: ActivityEntityTypeProvider) : FireflyContract {

    private var firefly: FireflyLayout? = null

    fun hide() {
        firefly?.run {
            // Cancel before removal so the pulse does not keep running on a detached view.
            animatorSet.cancel()
            activity.window.decorView.let { it as FrameLayout }
                    .removeView(this)
        }
        // Cleared even when nothing was shown, so hide can be called more than once.
        firefly = null
    }
}

/*
 * Tints a pager and the activity background to match the page being swiped to, and sends an
 * analytics event for each selected page. Page indexes 1 to 6 map to six fixed colors, and any
 * other index maps to white. onPageScrolled blends the colors of the two neighbouring pages by the
 * scroll offset. onPageScrollStateChanged arms a one-shot direction check that the next
 * onPageScrolled consumes.
 */
package account

import analytics.Analytics
import analytics.AnalyticsParams as TypedMapHolder
import android.animation.ArgbEvaluator
import android.app.Activity
import androidx.viewpager.widget.ViewPager
import app.error.AppUtils
import app.ui.menu.ActivityBackground
import com.selratia.base.R
import androidx.core.content.ContextCompat as ColorResolver
import kotlin.math.abs

class FuxPageListener(private val activity: Activity, private val analytics: Analytics) : ViewPager.OnPageChangeListener {
    /**
     * Colors are resolved once from the activity, when the listener is built.
     */
    private val whiteColor = ColorResolver.getColor(activity, R.color.white)
    private val yellowColor = ColorResolver.getColor(activity, R.color.fux_yellow_background)
    private val greenColor = ColorResolver.getColor(activity, R.color.fux_green_background)
    private val redColor = ColorResolver.getColor(activity, R.color.fux_red_background)
    private val blueColor = ColorResolver.getColor(activity, R.color.fux_blue_background)
    private val kaleColor = ColorResolver.getColor(activity, R.color.fux_kale_background)
    private val greyColor = ColorResolver.getColor(activity, R.color.fux_grey_background)

    private val argbEvaluator = ArgbEvaluator()

    private var dragging = false

    // Set when a drag starts; the scroll direction is decided on the next scroll callback.
    private var directionPending = false

    private val switchThreshold = 0.5f
    private var reversed = false

    /**
     * Must be assigned before the first onPageScrolled call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewPager: ViewPager

    override fun onPageScrolled(localIndex: Int, globalIndex: Float, leftProportion: Int) {
        if (directionPending) {
            // An offset below 0.5 at the first scroll of a drag counts as reversed. For example,
            // globalIndex 0.1 sets reversed and 0.7 clears it, and that choice holds until the
            // next drag starts.
            reversed = switchThreshold > globalIndex
            directionPending = false
        }

        val first: Int
        val second: Int
        if (reversed) {
            first = localIndex + 1
            second = localIndex
        } else {
            first = localIndex
            second = localIndex + 1
        }

        val localProportion = if (reversed) {
            abs(globalIndex)
        } else {
            // 0 -> 1, 1 -> 0, 0.5 -> 0.5, 0.25 -> 0.75 etc.
            1 - abs(globalIndex)
        }

        val colorToProportion = when (first) {
            1 -> greenColor
            2 -> yellowColor
            3 -> blueColor
            4 -> greyColor
            5 -> redColor
            6 -> kaleColor
            else -> whiteColor
        }
        val colorFromProportion = when (second) {
            1 -> greenColor
            2 -> yellowColor
            3 -> blueColor
            4 -> greyColor
            5 -> redColor
            6 -> kaleColor
            else -> whiteColor
        }

        // Blends from the second page's color toward the first page's color. For example, with
        // localIndex 1 and offset 0.25, the unreversed case gives fraction 0.75 from yellow toward
        // green, and the reversed case gives 0.25 from green toward yellow.
        val color = argbEvaluator.evaluate(localProportion, colorFromProportion, colorToProportion) as Int
        viewPager.setBackgroundColor(color)
        ActivityBackground.setColor(activity, color)
    }

    override fun onPageScrollStateChanged(dragState: Int) {
        // Only a DRAGGING report while not already dragging starts a drag. Any other state, or a
        // repeated DRAGGING report, clears dragging.
        if (!dragging && dragState == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true
            directionPending = true
        } else {
            dragging = false
        }
    }

    override fun onPageSelected(position: Int) {
        val eventData: TypedMapHolder = AppUtils.createAnalyticsParams()
        AppUtils.putValue(eventData, "position", position)
        analytics.track(LoginFuxScrolled("login_fux_scrolled", eventData), null)
    }
}

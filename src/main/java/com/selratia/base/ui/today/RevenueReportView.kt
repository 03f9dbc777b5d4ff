/*
 * Draws two bars, current against previous, each sized as a percentage of the view width. setData
 * fills the texts and percentages, then calls animateBars. Once the root is laid out, animateBars
 * starts a ChangeBounds transition on both bars and writes the new widths into the cloned
 * ConstraintSet before applying it. The first onLayout also runs animateBars, so data set before
 * layout still gets drawn. updateLabelVisibility chooses whether a value label fits inside its bar
 * or is shown beside it.
 */
package com.selratia.base.ui.today

import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selratia.base.R
import revenue.RevenueReportData
import revenue.RevenueReportTransitionListener
import revenue.RevenueReportVisibilityAction

class RevenueReportView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val currentBar: View
    @JvmField internal val currentValueInner: TextView
    @JvmField internal val currentValueOuter: TextView
    private val previousBar: View
    @JvmField internal val previousValueInner: TextView
    @JvmField internal val previousValueOuter: TextView
    private val scaleStart: TextView
    private val scaleMiddle: TextView
    private val scaleEnd: TextView
    private val currentLabel: TextView
    private val previousLabel: TextView
    private val rootLayout: ConstraintLayout
    /**
     * Cloned from the inflated root in init, so applying it later keeps every other constraint
     * from the layout file and changes only the bar widths.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Read as a percent of the view width, and the bar widths are recomputed from these on each
     * animateBars.
     */
    @JvmField internal var previousPercent: Int = 0
    @JvmField internal var currentPercent: Int = 0
    /**
     * Set by onSizeChanged and read only by updateLabelVisibility; animateBars uses the View's own
     * width instead.
     */
    private var viewWidth: Int = 0
    /**
     * Lower bound on each bar's width, so a zero or tiny percentage still leaves a visible bar.
     */
    private val minimumBarWidth: Int

    /**
     * True only until the first onLayout has run.
     */
    private var animateOnLayout = true

    init {
        LayoutInflater.from(context).inflate(R.layout.revenue_report_layout, this)
        currentBar = findViewById(R.id.current_bar)
        currentValueInner = findViewById(R.id.current_value_inner)
        currentValueOuter = findViewById(R.id.current_value_outer)
        currentLabel = findViewById(R.id.current_label)
        previousBar = findViewById(R.id.previous_bar)
        previousValueInner = findViewById(R.id.previous_value_inner)
        previousValueOuter = findViewById(R.id.previous_value_outer)
        previousLabel = findViewById(R.id.previous_label)
        scaleStart = findViewById(R.id.scale_start)
        scaleMiddle = findViewById(R.id.scale_middle)
        scaleEnd = findViewById(R.id.scale_end)
        rootLayout = findViewById(R.id.revenue_report_root)
        constraintSet.clone(rootLayout)
        minimumBarWidth = resources.getDimensionPixelSize(R.dimen.minimum_bar_width)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs once, for data set before layout. Later layout passes do not animate, so a size
        // change leaves the bar widths as they were until animateBars runs again.
        if (animateOnLayout) {
            animateBars()
        }

        animateOnLayout = false
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        viewWidth = width
    }

    fun setData(data: RevenueReportData) {
        scaleStart.text = data.scaleStart
        scaleMiddle.text = data.scaleMiddle
        scaleEnd.text = data.scaleEnd

        currentValueInner.text = data.currentValue
        currentValueOuter.text = data.currentValue
        currentLabel.text = data.currentLabel

        previousValueInner.text = data.previousValue
        previousValueOuter.text = data.previousValue
        previousLabel.text = data.previousLabel

        currentPercent = data.currentPercentage
        previousPercent = data.previousPercentage

        animateBars()
    }

    fun animateBars() {
        // Before the first layout nothing changes here; the first onLayout covers that case.
        if (rootLayout.isLaidOut) {
            // Must start before applyTo so ChangeBounds records the old bar bounds and animates to
            // the new ones.
            TransitionManager.beginDelayedTransition(
                    rootLayout,
                    ChangeBounds()
                            .addListener(RevenueReportTransitionListener(
                                    RevenueReportVisibilityAction(this, 0),
                                    RevenueReportVisibilityAction(this, 1)
                            ))
                            .addTarget(currentBar)
                            .addTarget(previousBar)
            )
            constraintSet.apply {
                // Integer math: with width 1000 and currentPercent 37, 1000 * 37 / 100 gives 370
                // px, unless minimumBarWidth is larger.
                val currentWidth = Math.max(width * currentPercent / 100, minimumBarWidth)
                getConstraint(R.id.current_bar).apply {
                    layout.mWidth = currentWidth
                }

                val previousWidth = Math.max(width * previousPercent / 100, minimumBarWidth)
                getConstraint(R.id.previous_bar).apply {
                    layout.mWidth = previousWidth
                }

                applyTo(rootLayout)

            }
        }
    }

    fun updateLabelVisibility(inner: TextView, outer: TextView, percent: Int) {
        // Measuring with unspecified specs (0, 0) gives the label's natural width whatever its
        // current visibility.
        inner.measure(0, 0)
        val width = inner.measuredWidth
        val margins = inner.layoutParams as MarginLayoutParams

        // The label stays inside when its width plus horizontal margins is below the bar's share
        // of viewWidth. For example, viewWidth 1000 and percent 20 allow under 200 px, so a 150 px
        // label with 10 px margins on each side fits.
        val leftForLabel = width + margins.leftMargin + margins.rightMargin < (viewWidth * percent).toFloat() / 100
        // Exactly one of the two labels is visible after this.
        inner.visibility = if(leftForLabel) View.VISIBLE else View.GONE
        outer.visibility = if(leftForLabel) View.GONE else View.VISIBLE
    }

}

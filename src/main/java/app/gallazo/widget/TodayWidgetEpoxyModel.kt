/*
 * Renders a summary widget from a LoadedData state in Epoxy. When data is present, it switches
 * contentAnimator between an active-deals panel for NOW and a revenue panel for any other period.
 * It also sets the period title and shows either a plain pipeline name or a spinner. While loading
 * it swaps the content for a loading view, and otherwise it clears the holder. Equality and the
 * hash use only super and state, so a new listener alone does not make a model differ.
 */
package app.gallazo.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import app.content.sources.TimePeriod
import app.engage.LoadedData
import app.ui.binding.context
import app.gallazo.TodayWidgetViewData
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import com.selratia.base.widget.BaseSpinner
import ui.dispatch.ReportPeriod
import ui.dispatch.TodayWidgetViewHolder

class TodayWidgetEpoxyModel(
    @JvmField val state: LoadedData<TodayWidgetViewData>,
    @JvmField val clickListener: TodayWidgetListener
) : EpoxyModelWithHolder<TodayWidgetViewHolder>() {

    override fun getDefaultLayout() = R.layout.fragment_today_widget

    override fun createNewHolder(parent: ViewParent) = TodayWidgetViewHolder()

    /**
     * with(holder.views) makes the bare view names below resolve against the holder's views, while
     * holder itself stays reachable for clear() and spinner().
     */
    override fun bind(holder: TodayWidgetViewHolder) = with(holder.views) {
        val data = state.data
        if (data != null) {
            holder.clear()
            val summaryViewData = data.pipelineGroupViewSummary
            val selectedPeriod = data.selectedPeriod
            // The toggle's checked value is driven from the selected period on every bind.
            data.selectedPeriod.also(periodToggle::setChecked)
            val activeDeals = summaryViewData.activeDealsSummary

            when (selectedPeriod) {
                ReportPeriod.NOW -> {
                    // Child 0 pairs with activeDealsView and child 1 with revenueView; each is
                    // assigned only when it differs from the current child.
                    if (contentAnimator.displayedChild != 0) {
                        contentAnimator.displayedChild = 0
                    }
                    activeDealsView.setData(activeDeals)
                }
                else -> {
                    // The period is mapped to its TimePeriod key, for example MONTH reads
                    // periodsStats[TimePeriod.MONTH]. The NOW arm cannot run because the outer
                    // when already handles NOW. The !! throws if the map has no entry for the
                    // period.
                    val revenue = summaryViewData.periodsStats[when (selectedPeriod) {
                        ReportPeriod.WEEK -> TimePeriod.WEEK
                        ReportPeriod.MONTH -> TimePeriod.MONTH
                        ReportPeriod.QUARTER -> TimePeriod.QUARTER
                        ReportPeriod.YEAR -> TimePeriod.YEAR
                        ReportPeriod.NOW -> throw IllegalArgumentException()
                    }]!!
                    if (contentAnimator.displayedChild != 1) {
                        contentAnimator.displayedChild = 1
                    }
                    revenueView.setData(revenue)
                }
            }
            periodTitle.text = data.selectedPeriodTitle
            val pipelines = data.pipelines
            val groups = pipelines.group
            val selected = pipelines.selected
            // With exactly one group, the selected pipeline's label is shown as text; with zero or
            // several groups, the spinner is shown instead.
            if (groups.size == 1) {
                pipelineNameView.text = selected.label(context)
                pipelineNameView.visibility = View.VISIBLE
                holder.spinner().visibility = View.GONE
            } else {
                pipelineNameView.visibility = View.GONE
                holder.spinner().visibility = View.VISIBLE
                val entries = groups.map { group -> BaseSpinner.Entry(group, group.label(context)) }
                // Entries and the current key are compared first, and the spinner is only updated
                // when they differ.
                if (holder.spinner().getEntries() != entries) {
                    holder.spinner().setEntries(entries)
                }
                if (holder.spinner().getCurrentEntryKey() != selected) {
                    holder.spinner().setCurrentEntryKey(selected)
                }
            }
        } else if (state.showLoading) {
            // INVISIBLE keeps the content's layout space while the loading view is shown; this
            // branch does not call holder.clear().
            contentAnimator.visibility = View.INVISIBLE
            loadingView.visibility = View.VISIBLE
        } else {
            holder.clear()
        }
        // Listeners are attached after every branch, so they are set even when there is no data
        // yet.
        holder.spinner().setOnItemClickListener { entry -> clickListener.onPipelineSelected(entry) }
        periodToggle.setOnClickListener { view -> clickListener.onPeriodSelected(view) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as TodayWidgetEpoxyModel
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

}

/*
 * Shows three navigation entries for tasks, communication and appointments, each with a count.
 * ViewHolder.bindView wraps each entry's view in a NavigationItemViewHolder tied to its
 * OverviewTab. bind() then sets the counts from RaldeVioItemsCount and gives each entry a
 * ClickDispatcher built on a NavigationItemSelector. Equality and hashing use only the counts.
 */
package raldevio

import android.view.View
import android.view.ViewGroup

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R

import app.gallazo.OverviewTab
import app.navigation.NavigationItemSelector
import app.navigation.NavigationItemViewHolder
import app.today.RaldeVioItemsCount
import app.today2.AskForReviewActionsHolder
import filtering.header.ClickDispatcher

class TodayItemEpoxyModel(
        private val counts: RaldeVioItemsCount,
        private val raldeVioCallbackToActionsConverter: AskForReviewActionsHolder
) : EpoxyModelWithHolder<TodayItemEpoxyModel.ViewHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.today_navigation_items
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun bind(holder: ViewHolder) {
        holder.tasks.setCount(counts.tasksCount)
        holder.communication.setCount(counts.communicationCount)
        holder.appointments.setCount(counts.appointmentCount)

        // Each entry's listener gets its own NavigationItemViewHolder, which carries that entry's
        // OverviewTab.
        listOf(holder.tasks, holder.communication, holder.appointments).forEach {
            it.view.setOnClickListener(ClickDispatcher(17, NavigationItemSelector(raldeVioCallbackToActionsConverter), it))
        }
    }

    /**
     * The lateinit fields are set only in bindView. Reading them before that throws
     * UninitializedPropertyAccessException, so bindView must run before bind.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var tasks: NavigationItemViewHolder
        lateinit var communication: NavigationItemViewHolder
        lateinit var appointments: NavigationItemViewHolder


        override fun bindView(itemView: View) {
            val context = itemView.context
            tasks = NavigationItemViewHolder(itemView.findViewById(R.id.tasks), OverviewTab.TASKS)
            communication = NavigationItemViewHolder(itemView.findViewById(R.id.communication), OverviewTab.COMMUNICATION)
            appointments = NavigationItemViewHolder(itemView.findViewById(R.id.appointments), OverviewTab.APPOINTMENTS)
        }
    }

    /**
     * Only counts is compared, so a new AskForReviewActionsHolder with the same counts does not
     * count as a change and the old click listeners stay bound.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TodayItemEpoxyModel

        if (counts != other.counts) return false

        return true
    }

    override fun hashCode(): Int {
        return counts.hashCode()
    }
}

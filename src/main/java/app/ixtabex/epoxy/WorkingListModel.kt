/*
 * Binds a working-list card onto a WorkingListCardViewHolder for an Epoxy list. bind() shows the
 * selected state, title, total stat and description, hides the loading view and attaches a
 * ClickHandler to the card. The model id comes from the hash of the card's working list. Equality
 * and hashing use only the card.
 */
package app.ixtabex.epoxy

import android.view.View
import android.view.ViewGroup

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import com.selratia.base.ui.ixtabex.view.epoxy.WorkingListCardViewHolder

import app.ixtabex.state.IxtaBexCard
import app.ixtabex.ui.ActionSubject
import app.hilt2.ClickHandler

class WorkingListModel(
        val workingListCard: IxtaBexCard.WorkingListCard,
        val centersCardClickListener: ActionSubject<IxtaBexCard>
) : EpoxyModelWithHolder<WorkingListCardViewHolder>(workingListCard.workingList.hashCode().toLong()) {

    override fun getDefaultLayout(): Int {
        return R.layout.master_list_center_card
    }

    override fun createNewHolder(parent: ViewParent): WorkingListCardViewHolder {
        return WorkingListCardViewHolder()
    }

    override fun bind(holder: WorkingListCardViewHolder) {
        holder.cardView.isSelected = workingListCard.selected

        holder.title.text = workingListCard.title
        val totalStat = workingListCard.totalStat
        // totalStat may be null, and then both labels get null text and show empty.
        holder.totalLabel.text = totalStat?.primary
        holder.totalCount.text = totalStat?.secondary

        holder.description.text = workingListCard.description

        // The loading view is hidden on every bind, so this card never shows a loading state.
        holder.loading.visibility = View.GONE
        holder.cardView.setOnClickListener(ClickHandler(5, this))
    }

    /**
     * The listener is not compared, so only a changed card counts as a model change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WorkingListModel

        if (workingListCard != other.workingListCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + workingListCard.hashCode()
        return result
    }

}

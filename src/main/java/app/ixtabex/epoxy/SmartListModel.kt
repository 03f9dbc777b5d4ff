/*
 * Binds a smart-list card's state onto a SmartListCardViewHolder for an Epoxy list. bind() first
 * sets the selection state and title, then chooses one of three stat panels: unavailable, loading
 * or stats. It then fills a fixed set of child views from the stats and actionable-item lists, and
 * hides any surplus children. Clicks on the card, and on the overflow button when the card allows
 * deletion, go to the two ActionSubject listeners through ActionClickListener. Equality and
 * hashing look only at the card, so a change of listener alone does not count as a model change.
 */
package app.ixtabex.epoxy

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import com.selratia.base.ui.ixtabex.view.epoxy.SmartListCardViewHolder

import app.ixtabex.state.IxtaBexCard
import app.ixtabex.state.CardStatsState
import app.ixtabex.ui.ActionSubject

import androidx.core.view.children

class SmartListModel(
        val smartListCard: IxtaBexCard.SmartListCard,
        private val centersCardClickListener: ActionSubject<IxtaBexCard>,
        private val deleteActionListener: ActionSubject<IxtaBexCard>
) : EpoxyModelWithHolder<SmartListCardViewHolder>(smartListCard.workingList.hashCode().toLong()) {

    override fun getDefaultLayout(): Int {
        return R.layout.item_variant_summary_with_fixed_stats
    }

    override fun createNewHolder(parent: ViewParent): SmartListCardViewHolder {
        return SmartListCardViewHolder()
    }

    /**
     * The card's selected flag is copied onto the card, name and stats container, so all three
     * draw their selected state together.
     */
    override fun bind(holder: SmartListCardViewHolder) {

        holder.cardView.isSelected = smartListCard.selected
        holder.name.text = smartListCard.title
        holder.name.isSelected = smartListCard.selected

        when (val statsState = smartListCard.statsState) {
            // Unavailable is matched by equality to its single instance, and Available by type.
            CardStatsState.Unavailable.INSTANCE -> {
                holder.loading.visibility = View.GONE
                holder.statsContainer.visibility = View.GONE
                holder.notAvailable.visibility = View.VISIBLE
            }
            is CardStatsState.Available -> {
                // Available with null stats means the stats are still loading, so only the spinner
                // is shown.
                if (statsState.stats != null) {

                    // Child views without a matching stat get a null value and are hidden below
                    val actionableItemsViews = holder.statsContainer.children.mapIndexed { index, child ->
                        SmartListCardViewHolder.StatEntry(child, statsState.stats.getOrNull(index))
                    }

                    // For example, with four stat children and two stats, children 0 and 1 are
                    // filled and shown, and children 2 and 3 are hidden.
                    actionableItemsViews.forEach { (view, statValue) ->
                        if (statValue != null) {
                            (view.findViewById<View>(R.id.stat_current_value) as TextView).text = statValue.primary
                            (view.findViewById<View>(R.id.stat_total_value) as TextView).apply {
                                text = statValue.secondary
                                // The secondary value is made visible on every bind, so a recycled
                                // view that had hidden it shows it again.
                                setVisibility(View.VISIBLE)
                            }
                            view.visibility = View.VISIBLE
                        } else {
                            view.visibility = View.GONE
                        }
                    }

                    holder.loading.visibility = View.GONE
                    holder.statsContainer.visibility = View.VISIBLE
                    holder.statsContainer.isSelected = smartListCard.selected
                    holder.notAvailable.visibility = View.GONE
                } else {
                    holder.loading.visibility = View.VISIBLE
                    holder.statsContainer.visibility = View.GONE
                    holder.notAvailable.visibility = View.GONE
                }
            }
        }

        val actionables = smartListCard.actionableItems
        // The actionable section title appears only when there is at least one actionable item.
        holder.actionableItems.titleView.visibility = if (actionables.isNotEmpty()) View.VISIBLE else View.GONE

        // This pairs layouts and items by position, as the stats loop does. With three layouts and
        // one item, only the first layout is filled and shown.
        holder.actionableItems.itemsContainer.children.forEachIndexed { index, actionableLayout ->
            if (index < actionables.size) {
                val actionable = actionables[index]
                (actionableLayout.findViewById<View>(R.id.value) as TextView).text = actionable.value
                (actionableLayout.findViewById<View>(R.id.icon) as ImageView).setImageResource(actionable.iconResId)
                actionableLayout.visibility = View.VISIBLE
            } else {
                actionableLayout.visibility = View.GONE
            }
        }

        // A new listener is made on each bind and holds this model, so a click reports this
        // model's card.
        holder.cardView.setOnClickListener(ActionClickListener(centersCardClickListener, this, 0))

        val hasDelete = smartListCard.hasDeleteAction
        holder.overflowButton.visibility = if (hasDelete) View.VISIBLE else View.GONE
        // The delete listener is attached only when the button is shown.
        if (hasDelete) {
            holder.overflowButton.setOnClickListener(ActionClickListener(deleteActionListener, this, 1))
        }
    }

    /**
     * Two models are equal only if they pass the base model check and hold equal cards. The
     * listeners are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SmartListModel

        if (smartListCard != other.smartListCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Hashes the same field that equals compares, so equal models hash alike.
        result = 31 * result + smartListCard.hashCode()
        return result
    }

}

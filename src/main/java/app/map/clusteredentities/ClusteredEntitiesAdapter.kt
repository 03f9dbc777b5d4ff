/*
 * Backs a list of clustered map entities by turning each DetailListItem into one of three row
 * layouts: a section header, a simple entity row with an optional subtitle and a type icon, or
 * visit-mode card rows with a separator. Each freshly inflated row stores a view holder in its
 * tag. getView then reads that holder back to bind the item, so the holder class must match the
 * kind reported by getItemViewType.
 */
package app.map.clusteredentities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.geo.map.CardRowsView
import app.geo.map.DetailCardRows
import com.selratia.base.R
import map.clusterdetails.DetailListItem

class ClusteredEntitiesAdapter(private val inflater: LayoutInflater) : BaseAdapter() {

    // Assigning new items refreshes the list.
    var data : List<DetailListItem> by Notifier(emptyList(), this::notifyDataSetChanged)

    override fun getCount() = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * Ids come from the item's hashCode, so equal items share an id, and hasStableIds relies on
     * this.
     */
    override fun getItemId(position: Int) = data[position].hashCode().toLong()

    /**
     * These values must stay below getViewTypeCount, so the list only hands back a convertView
     * inflated for the same kind, which keeps the tag casts in getView valid.
     */
    override fun getItemViewType(position: Int) = when (data[position]) {
        is DetailListItem.SectionHeader -> 0
        is DetailListItem.SimpleListItem -> 1
        is DetailListItem.VisitModeListItem -> 2
        else -> throw NoWhenBranchMatchedException()
    }

    override fun getViewTypeCount() = 3

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return when (val item = data[position]) {
            is DetailListItem.SectionHeader -> (convertView ?: inflater
                    .inflate(R.layout.item_clustered_entities_header, parent, false).also {
                        // The holder caches the looked-up views once per inflation, so reused rows
                        // skip findViewById.
                        it.tag = SectionHeaderViewHolder(
                                title = it.findViewById(R.id.header)
                        )
                    }).also { view ->
                        (view.tag as SectionHeaderViewHolder).also {
                            it.title.text = item.title
                        }
                    }
            is DetailListItem.SimpleListItem -> (convertView ?: inflater
                    .inflate(R.layout.item_simple_clustered_item, parent, false).also {
                        it.tag = SimpleListItemViewHolder(
                                title = it.findViewById(R.id.entity_title),
                                subtitle = it.findViewById(R.id.entity_subtitle),
                                icon = it.findViewById(R.id.entity_type_indicator)
                        )
                    }).also { view ->
                        (view.tag as SimpleListItemViewHolder).also {
                            it.title.text = item.title
                            it.subtitle.run {
                                // A null subtitle hides the line with GONE so the row keeps no
                                // empty space.
                                visibility = if (item.subtitle == null) View.GONE else View.VISIBLE
                                text = item.subtitle
                            }
                            // The when covers all four icon kinds, so adding a kind requires a
                            // drawable here.
                            it.icon.setImageDrawable(ContextCompat.getDrawable(view.context, when (item.icon) {
                                DetailListItem.SimpleListItem.Icon.LEAD -> R.drawable.ic_material_leads_inverse
                                DetailListItem.SimpleListItem.Icon.CONTACT -> R.drawable.ic_material_contacts_inverse
                                DetailListItem.SimpleListItem.Icon.COMPANY -> R.drawable.ic_material_building_inverse
                                DetailListItem.SimpleListItem.Icon.DEAL -> R.drawable.ic_material_deals_inverse
                            })!!)
                        }
                    }
            is DetailListItem.VisitModeListItem -> (convertView ?: inflater
                    .inflate(R.layout.item_visit_mode_clustered_item, parent, false).also {
                        it.tag = VisitModeListItemViewHolder(
                                rows = CardRowsView(it),
                                separator = it.findViewById(R.id.separator)
                        )
                    }).also { view ->
                        (view.tag as VisitModeListItemViewHolder).also {
                            // bind takes DetailCardRows, so item.rows is cast to that type.
                            it.rows.bind(item.rows as DetailCardRows)
                            it.separator.visibility = if (item.separatorVisible) View.VISIBLE else View.GONE
                        }
                    }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Stable ids let the list keep row identity across notifyDataSetChanged, using the hash-based
     * ids above.
     */
    override fun hasStableIds() = true

    data class SectionHeaderViewHolder(val title: TextView)

    data class VisitModeListItemViewHolder(val rows: CardRowsView, val separator: View)

    data class SimpleListItemViewHolder(var title: TextView, var subtitle: TextView, var icon: ImageView)
}

/*
 * Inflates the entity list-item layout and looks up its title, subtitle and type-indicator views
 * once, so list code can bind data to them directly.
 */
package app.appointments.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selratia.base.R

class EntityViewHolder(context: Context, parent: ViewGroup) : ListItemHolder() {
    /**
     * Passing parent lets the layout resolve its params, while false leaves attaching the view to
     * the caller.
     */
    val rootView: ViewGroup = LayoutInflater.from(context).inflate(R.layout.item_entity, parent, false) as ViewGroup

    override fun getItemView(): View = rootView

    @JvmField val title: TextView = rootView.findViewById(R.id.entity_title)

    @JvmField val subtitle: TextView = rootView.findViewById(R.id.entity_subtitle)

    @JvmField val typeIndicator: ImageView = rootView.findViewById(R.id.entity_type_indicator)
}

/*
 * Shows a resolved smart link as an Epoxy row with its name, its URL and an icon that appears only
 * for links opened externally. Taps and long presses go to the caller's lambdas. The holder caches
 * its views once in bindView. Each bind then sets the texts, installs listeners that capture this
 * model's item, and toggles the icon.
 */
package com.selratia.base.smartlinks.ui

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import java.util.Objects

class SmartLinkEpoxyModel(
        val item: SmartLink.ResolvedSmartLink,
        val listener: (SmartLink.ResolvedSmartLink) -> Unit,
        val longClickListener: (Long) -> Unit
): EpoxyModelWithHolder<SmartLinkEpoxyModel.SmartLinkViewHolder>(item.id.toLong()) {

    class SmartLinkViewHolder : EpoxyHolder() {
        lateinit var name: TextView
        lateinit var url: TextView
        lateinit var openMethod: ImageView
        /**
         * Keeps the row's root view, so a click or long press anywhere on the row reaches the
         * listeners.
         */
        lateinit var view: View

        override fun bindView(itemView: View) {
            view = itemView
            name = itemView.findViewById(R.id.smart_link_name)
            url = itemView.findViewById(R.id.smart_link_url)
            openMethod = itemView.findViewById(R.id.open_method)
        }
    }

    override fun getDefaultLayout() = R.layout.smart_link_item
    override fun createNewHolder(parent: ViewParent) = SmartLinkViewHolder()

    override fun bind(holder: SmartLinkViewHolder) {
        holder.name.text = item.name
        holder.url.text = item.url
        // Listeners are set again on every bind, so a recycled row reports the link it currently
        // shows and not an earlier one.
        holder.view.setOnClickListener { listener(item) }
        holder.view.setOnLongClickListener {
            // The overflow listener handles the long press, so it always counts as consumed.
            longClickListener(item.id)
            true
        }
        // GONE removes the icon's space from the layout for every open method other than EXTERNAL.
        holder.openMethod.visibility = if(item.openMethod == SmartLinkOpenMethod.EXTERNAL) View.VISIBLE else View.GONE
    }

    /**
     * Two models are equal only if Epoxy's base comparison matches and their items are equal; the
     * listener lambdas are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SmartLinkEpoxyModel

        if (item != other.item) return false

        return true
    }

    /**
     * The hash comes from the item alone.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(item)
    }
}

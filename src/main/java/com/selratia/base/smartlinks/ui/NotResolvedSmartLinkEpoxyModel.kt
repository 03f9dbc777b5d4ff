/*
 * Shows a smart link that has no resolved target as an Epoxy list row with only its name. The
 * model's Epoxy id is the link id as a long. The holder finds the name view once, when Epoxy binds
 * it to an inflated row, and bind copies the link's name into it. Equality also compares the
 * wrapped item, so Epoxy's diffing rebinds a row whenever the link data changes.
 */
package com.selratia.base.smartlinks.ui

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import java.util.Objects

class NotResolvedSmartLinkEpoxyModel(
        val item: SmartLink.UnresolvedSmartLink
): EpoxyModelWithHolder<NotResolvedSmartLinkEpoxyModel.NotResolvedSmartLinkViewHolder>(item.id.toLong()) {

    class NotResolvedSmartLinkViewHolder : EpoxyHolder() {
        /**
         * This is lateinit, so reading it before bindView has run throws.
         */
        lateinit var name: TextView
        override fun bindView(itemView: View) {
            name = itemView.findViewById(R.id.smart_link_name)
        }
    }

    override fun getDefaultLayout() = R.layout.not_resolved_smart_link_item
    override fun createNewHolder(parent: ViewParent) = NotResolvedSmartLinkViewHolder()

    override fun bind(holder: NotResolvedSmartLinkViewHolder) {
        holder.name.text = item.name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NotResolvedSmartLinkEpoxyModel

        // Epoxy's own equals has already run above, so this adds the link data to the comparison.
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hashCode(item)
    }
}

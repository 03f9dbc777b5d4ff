/*
 * Renders a read-only row that describes a related entity, with an icon, body text and an optional
 * caption. The values come from MilaTroRelatedEntityData. bind copies each field straight into the
 * views bound by the holder, with no click handling and nothing to release. For Epoxy diffing,
 * equals and hashCode add only data to the base model state.
 */
package com.selratia.base.ui.visits.geo.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R
import ui.callbacks.MilaTroData.MilaTroRelatedEntityData

class MilaTroRelatedEntityEpoxyModel(val data: MilaTroRelatedEntityData) :
    EpoxyModelWithHolder<MilaTroRelatedEntityEpoxyModel.MilaTroRelatedEntityHolder>() {

    override fun bind(holder: MilaTroRelatedEntityHolder) {
        with(data) {
            holder.body.text = body
            // A null caption collapses the view to GONE. Otherwise it is shown, for example a
            // caption of "" is still VISIBLE.
            holder.caption.visibility = caption?.let { View.VISIBLE } ?: View.GONE
            // Runs even when caption is null, so no text from a recycled row is left behind.
            holder.caption.text = caption
            holder.icon.setImageResource(iconRes)
        }
    }

    override fun createNewHolder(parent: ViewParent) = MilaTroRelatedEntityHolder()

    override fun getDefaultLayout() = R.layout.holder_geo_visit_related_entity

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MilaTroRelatedEntityEpoxyModel

        if (data != other.data) return false

        return true
    }

    /**
     * Stays consistent with equals because it hashes only the base state and data.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    class MilaTroRelatedEntityHolder : EpoxyHolder() {

        @BindView(R.id.body)
        lateinit var body: TextView

        @BindView(R.id.caption)
        lateinit var caption: TextView

        @BindView(R.id.icon)
        lateinit var icon: ImageView

        override fun bindView(itemView: View) {
            ButterKnife.bind(this, itemView)
        }
    }
}

/*
 * Epoxy model that shows an existing visit's text and caption in one list row. Epoxy calls
 * createNewHolder to make the holder, whose bindView finds the two TextViews with ButterKnife, and
 * then bind copies data into them. equals and hashCode cover the superclass state and data, which
 * Epoxy uses when it diffs models.
 */
package com.selratia.base.ui.visits.geo.view

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import ui.callbacks.MilaTroData

class MilaTroExistingVisitEpoxyModel(
    val data: MilaTroData.ExistingVisit
) : EpoxyModelWithHolder<MilaTroExistingVisitEpoxyModel.MilaTroExistingVisitHolder>() {

    /**
     * Holds the body and caption views, which stay unset until bindView has run.
     */
    class MilaTroExistingVisitHolder : EpoxyHolder() {
        @BindView(R.id.body)
        lateinit var body: TextView
        @BindView(R.id.caption)
        lateinit var caption: TextView

        override fun bindView(itemView: View) {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Two models are equal only when they have the same class, pass the superclass check and carry
     * equal data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MilaTroExistingVisitEpoxyModel

        if (data != other.data) return false

        return true
    }

    /**
     * Combines the superclass hash with data's hash in the usual 31-multiplier pattern, so it
     * stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun getDefaultLayout() = R.layout.holder_geo_visit_existing_visit

    override fun createNewHolder(parent: ViewParent) = MilaTroExistingVisitHolder()

    override fun bind(holder: MilaTroExistingVisitHolder) {
        holder.body.text = data.text
        holder.caption.text = data.caption
    }
}

package com.selratia.base.ui.filtering2.single_filter_ui.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyViewHolder

// Holders bound to our own models are always reused on updates.
class FilterItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        if (viewHolder is EpoxyViewHolder) {
            // Only these models skip the default check; any other holder falls back to the
            // animator's usual decision.
            if (viewHolder.model is BaseEpoxyModel<*>) {
                val epoxyModel = viewHolder.model as BaseEpoxyModel<*>
                return true
            }
        }
        // The payloads are passed on, so the fallback decides with them.
        return super.canReuseUpdatedViewHolder(viewHolder, payloads)
    }
}

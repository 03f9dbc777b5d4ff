/*
 * Shows one SearchDataItem as an Epoxy list row and sends taps on the row to a callback. The
 * constructor builds the model id from the item's fields. equals and hashCode compare searchData
 * on top of the base model and ignore the callback. A holder's bindView runs when its view is
 * created: it grabs views with ButterKnife and sets a click listener. bind then copies the item
 * and callback into the holder, and the listener reads them only at tap time, so bind must have
 * run before a click.
 */
package com.selratia.base.ui.search.search_bar

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel

class SearchDataEpoxyModel(searchData: SearchItem.SearchDataItem, callback: (SearchItem.SearchDataItem) -> Unit)
    : BaseEpoxyModel<SearchDataEpoxyModel.SearchDataViewHolder>() {

    private val searchData: SearchItem.SearchDataItem

    private val callback: (SearchItem.SearchDataItem) -> Unit

    init {
        this.searchData = searchData
        this.callback = callback
        // The id is plain string concatenation, and a null subtitle appears as the text "null".
        // For example, title "Shop" with a null subtitle starts the id with "Shopnull".
        id(searchData.title + searchData.subtitle + searchData.uri + searchData.extraData + searchData.iconResId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check means a subclass instance is never equal, even with the same
        // searchData.
        if (other?.javaClass != SearchDataEpoxyModel::class.java) return false
        if (!super.equals(other)) return false

        other as SearchDataEpoxyModel

        // The callback is not compared, so a model with a new lambda but the same data counts as
        // unchanged.
        if (searchData != other.searchData) return false

        return true
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_entity
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + searchData.hashCode()
        return result
    }

    override fun createNewHolder(parent: ViewParent): SearchDataViewHolder {
        return SearchDataViewHolder()
    }

    override fun bind(holder: SearchDataViewHolder) {
        holder.searchData = searchData

        // Falls back to the default logo when the icon resource cannot be found
        val icon: Drawable? = try {
            // getDrawable throws Resources.NotFoundException when iconResId names no drawable,
            // which triggers the fallback below.
            ContextCompat.getDrawable(holder.context, searchData.iconResId)
        } catch (e: Resources.NotFoundException) {
            ContextCompat.getDrawable(holder.context, R.drawable.ic_material_sell_logo_white)
        }

        holder.icon.setImageDrawable(icon)
        holder.title.text = searchData.title
        // Views are recycled, so both branches set visibility. GONE also removes the subtitle's
        // space from the layout.
        if (searchData.subtitle == null) {
            holder.subtitle.visibility = View.GONE
        } else {
            holder.subtitle.visibility = View.VISIBLE
            holder.subtitle.text = searchData.subtitle
        }

        holder.callback = callback
    }

    override fun toString(): String {
        return "SearchDataEpoxyModel(searchData=$searchData)"
    }

    class SearchDataViewHolder : EpoxyHolder() {

        lateinit var context: Context

        lateinit var view: View

        @BindView(R.id.entity_type_indicator)
        lateinit var icon: ImageView
        @BindView(R.id.entity_title)
        lateinit var title: TextView
        @BindView(R.id.entity_subtitle)
        lateinit var subtitle: TextView

        /**
         * This runs once per created view, before bind has filled searchData and callback.
         */
        public override fun bindView(itemView: View) {
            context = itemView.context

            view = itemView

            ButterKnife.bind(this, itemView)

            view.setOnClickListener {
                // The lateinit fields are read at click time. A tap before bind would throw
                // UninitializedPropertyAccessException.
                callback(searchData)
            }
        }

        lateinit var searchData: SearchItem.SearchDataItem
        lateinit var callback: (SearchItem.SearchDataItem) -> Unit

    }

}

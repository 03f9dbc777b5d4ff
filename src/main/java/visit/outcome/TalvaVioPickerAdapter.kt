/*
 * Adapter that shows outcome items as rows, each with a text and an oval drawn in the item's
 * color. Assigning items notifies the list so it redraws. Rows are recycled, and each row keeps
 * its child views in a ViewCache stored as its tag.
 */
package visit.outcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.selratia.base.R
import com.selratia.base.util.ViewUtils

class TalvaVioPickerAdapter(private val mInflater: LayoutInflater) : BaseAdapter() {
    var items: List<TalvaVioPickerView.OutcomeItem> = emptyList()
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    override fun getCount() = items.size

    override fun getItem(i: Int) = items[i]

    /**
     * Row ids come from each item's id.
     */
    override fun getItemId(i: Int) = items[i].id

    /**
     * A new row is inflated and given its ViewCache only when no recycled view is passed in. Both
     * new and recycled rows are then bound to item i.
     */
    override fun getView(i: Int, view: View?, parent: ViewGroup) = (view ?: mInflater.inflate(R.layout.visit_outcome_picker_list_item, parent, false).apply {
        tag = ViewCache(this)
    }).apply {
        with(tag as ViewCache) {
            val item = items[i]
            text.text = item.text
            color.background = ViewUtils.createOvalDrawable(item.color)
        }
    }

    /**
     * Stable ids tell the list that each id refers to the same item across data changes.
     */
    override fun hasStableIds() = true

    class ViewCache(view: View) {
        val text: TextView = view.findViewById(R.id.text)!!
        val color: View = view.findViewById(R.id.color)!!
    }
}

/*
 * Creates a Spinner for a Toolbar and backs it with SpinnerAdapter, an ArrayAdapter of
 * DropDownOption themed through ThemedSpinnerAdapter.Helper. The closed spinner shows each
 * option's label under a shared title, and the dropdown shows a plain label per row. The spinner
 * is inflated but not attached, so the caller adds it to the toolbar.
 */
package tg

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ThemedSpinnerAdapter
import com.selratia.base.R
import com.selratia.base.ui.things.edit.model.ItemId as DropDownItemId
import com.selratia.base.ui.things.edit.view.EditViewEvent as SelectionEvent
import editform.ItemSelectionMapper
import rx.subjects.PublishSubject

class ToolbarSpinner(val toolbar: Toolbar) {
    @JvmField val selectionSubject: PublishSubject<SelectionEvent> = PublishSubject.create()

    @JvmField val adapter: SpinnerAdapter = SpinnerAdapter(toolbar.context)

    val spinner: Spinner = LayoutInflater.from(toolbar.context).inflate(R.layout.toolbar_spinner_layout, toolbar, false) as Spinner

    init {
        spinner.adapter = adapter
    }

    class SpinnerAdapter(context: Context) : ArrayAdapter<DropDownOption>(context, R.layout.toolbar_spinner_item, android.R.id.text1), ThemedSpinnerAdapter {
        private val mDropDownHelper = ThemedSpinnerAdapter.Helper(context)

        /**
         * getView reads title for every row, so it must be set before the spinner first draws, or
         * an UninitializedPropertyAccessException is thrown.
         */
        lateinit var title: String
        @JvmField var items: ItemSelectionMapper? = null

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = mDropDownHelper.dropDownViewInflater
            // convertView is ignored, so each dropdown row is inflated fresh from the helper's
            // themed inflater.
            val itemView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false) as TextView
            val item = getItem(position)!!
            itemView.text = item.label
            return itemView
        }

        override fun getDropDownViewTheme(): Resources.Theme? {
            return mDropDownHelper.dropDownViewTheme
        }

        override fun getItemId(position: Int): Long {
            val item = getItem(position)!!
            // Only NumericItemId ids are accepted: an item whose id is a NumericItemId with id 7
            // reports 7, and any other id type throws ClassCastException.
            return (item.id as DropDownItemId.NumericItemId).id
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The superclass recycles or inflates toolbar_spinner_item and fills text1 from
            // toString; the label then replaces that text.
            val itemView = super.getView(position, convertView, parent)
            val tv = itemView.findViewById<TextView>(android.R.id.text1)

            val item = getItem(position)!!
            tv.text = item.label

            val titleTv = itemView.findViewById<TextView>(R.id.title)
            titleTv.text = title
            return itemView
        }

        override fun setDropDownViewTheme(theme: Resources.Theme?) {
            mDropDownHelper.dropDownViewTheme = theme
        }
    }
}

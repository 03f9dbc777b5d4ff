/*
 * Provides a dropdown built on LinearLayout. A text view shows the label of the entry whose key
 * equals currentEntryKey. Tapping the layout or the arrow opens a ListPopupWindow backed by
 * EntriesAdapter. Assigning entries resets the key to the first entry and refreshes the adapter,
 * and the key's observer then updates the label. Disabled entries are drawn greyed out with their
 * message and cannot be picked.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import com.selratia.base.R
import kotlin.properties.Delegates
import rx.subjects.PublishSubject

class ExactContainsSpinner<T>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val adapter = EntriesAdapter<T>(context)

    // Selecting a new list of entries resets the current key to the first entry.
    var entries: List<Entry<T>> by Delegates.observable<List<Entry<T>>>(emptyList()) { _, _, newValue ->
        currentEntryKey = newValue[0].key
        // Delegates.observable runs this after the new list is stored, so the key lookup triggered
        // just above already searches the new entries.
        adapter.entries = newValue
        adapter.notifyDataSetChanged()
    }

    val selectionSubject: PublishSubject<T> = PublishSubject.create()

    val spinnerLayout: ViewGroup

    val contentView: TextView

    var onItemClickListener: ((T) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.exact_contains_value_spinner, this, true)
        spinnerLayout = findViewById<ViewGroup>(R.id.spinner_layout)
        contentView = findViewById<TextView>(R.id.exact_contains_spinner_content)
        val arrowView = findViewById<ImageView>(R.id.spinner_arrow)
        // Both the layout and the arrow get a SpinnerClickListener, told apart by the second
        // argument.
        spinnerLayout.setOnClickListener(SpinnerClickListener(this, 0))
        arrowView.setOnClickListener(SpinnerClickListener(this, 1))
    }

    /**
     * The label changes only when the key actually changes; a key that matches no entry shows the
     * spinner_none string.
     */
    var currentEntryKey: T? by Delegates.observable<T?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            // With duplicate keys, the first matching entry provides the label.
            val entry = entries.firstOrNull { it.key == newValue }
            contentView.text = if (entry != null) entry.text else context.getString(R.string.spinner_none)
        }
    }

    fun showPopup() {
        // A new popup is built on each call: it is modal, anchored to spinnerLayout, and does not
        // need the soft keyboard.
        val listPopupWindow = ListPopupWindow(context, null, R.attr.actionOverflowMenuStyle, 0)
        listPopupWindow.setAdapter(adapter)
        listPopupWindow.setModal(true)
        listPopupWindow.setHorizontalOffset(0)
        listPopupWindow.anchorView = spinnerLayout
        listPopupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED)
        listPopupWindow.setOnItemClickListener(SpinnerItemClickListener(this, listPopupWindow, 0))
        listPopupWindow.show()
    }

    class EntriesAdapter<T>(context: Context) : BaseAdapter() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val normalTextColor: Int = ContextCompat.getColor(context, R.color.text)
        val disabledTextColor: Int = ContextCompat.getColor(context, R.color.text_color_disabled)
        var entries: List<Entry<T>> = emptyList()

        override fun getCount(): Int = entries.size

        override fun getItem(position: Int): Any = entries[position]

        /**
         * Ids come from the key's hashCode, and a null key gives 0.
         */
        override fun getItemId(position: Int): Long = (entries[position].key?.hashCode() ?: 0).toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows keep their ViewCache in the tag, and only newly inflated rows create
            // one.
            val view = convertView
                ?: inflater.inflate(R.layout.spinner_item_two_lines, parent, false).also { it.tag = ViewCache(it) }
            val viewCache = view.tag as ViewCache
            val entry = entries[position]
            val primaryText = viewCache.primaryText
            primaryText.text = entry.text
            val secondaryText = viewCache.secondaryText
            // Both branches set the primary colour because recycled rows may still carry the
            // disabled colour, and the secondary line is hidden for enabled entries.
            if (entry.isDisabled) {
                secondaryText.visibility = View.VISIBLE
                secondaryText.setTextColor(disabledTextColor)
                primaryText.setTextColor(disabledTextColor)
                secondaryText.text = entry.disabledMessage
            } else {
                secondaryText.visibility = View.GONE
                primaryText.setTextColor(normalTextColor)
            }
            return view
        }

        override fun hasStableIds(): Boolean = true

        /**
         * Disabled entries cannot be clicked in the popup.
         */
        override fun isEnabled(position: Int): Boolean = !entries[position].isDisabled

        class ViewCache(view: View) {
            val primaryText: TextView = view.findViewById(android.R.id.text1)
            val secondaryText: TextView = view.findViewById(android.R.id.text2)
        }
    }

    data class Entry<out T>(
        val key: T,
        val text: String,
        val isDisabled: Boolean,
        val disabledMessage: String?
    )
}

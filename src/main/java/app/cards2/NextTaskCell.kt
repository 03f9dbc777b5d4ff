/*
 * Renders a card's next task: its content, its owner name and, when one is set, a relative due
 * date that turns to the warning colour once it has passed. With no due date, the separator and
 * the date view are hidden. The label is bound last, through the spec provider.
 */
package app.cards2

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.filters.FilterAttribute
import app.filters.NextTaskAttributeData
import app.timeformat.FormatterFactory
import com.selratia.base.R
import com.selratia.base.telderen.Attribute
import org.joda.time.Instant

class NextTaskCell (container: ViewGroup): AttributeCell(container) {

    /**
     * Text colours the due-date view had on the first bind. They are cached so that a reused cell
     * can get its normal colours back after the warning colour was applied.
     */
    private var defaultDueDateColors: ColorStateList? = null

    override fun bind(attribute: Attribute, attributeData: FilterAttribute.Visitable, filteringData: FilteringData?, fragment: ActionFragment<*>, cardAttributeSpecProvider: AttributeCardSpecProvider) {
        val data = attributeData as NextTaskAttributeData
        (body as TextView).text = data.content
        itemView.findViewById<TextView>(R.id.owner)!!.text = data.ownerName

        val dateTime = data.dueDate
        val taskDate = itemView.findViewById<TextView>(R.id.dueDate)!!
        // Captured only on the first bind, before any warning colour can be set, so it holds the
        // colours from the layout.
        val defaultColors = defaultDueDateColors ?: taskDate.textColors.also { defaultDueDateColors = it }

        if (dateTime == null) {
            itemView.findViewById<ImageView>(R.id.separator)!!.visibility = View.GONE
            taskDate.visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.separator)!!.visibility = View.VISIBLE
            // The relative time text is inserted into the task_due_date string resource.
            val stringRepresentation =
                    FormatterFactory.relativeYesterdayHourMinute().format(dateTime.toInstant(), mContext.resources).let { mContext.getString(R.string.task_due_date, it) }

            taskDate.text = stringRepresentation
            // isAfter is strict, so a due date equal to the current instant still counts as not
            // overdue.
            if (Instant().isAfter(dateTime.toInstant())) {
                // Otherwise the layout's original colour is restored for a reused cell.
                taskDate.setTextColor(ContextCompat.getColor(mContext, R.color.warning_color))
            } else {
                taskDate.setTextColor(defaultColors)
            }
            taskDate.visibility = View.VISIBLE
        }
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(label, attributeData)
    }

    override val layoutResId: Int
        get() = R.layout.next_task_attribute_cell
}

/*
 * Shows the days-since-last-communication value in a card cell, or, while the data is being
 * recalculated, a recalculating message in a disabled style next to a visible progress bar. The
 * label is bound last, through the spec provider.
 */
package app.cards2

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.cards.attributes.AttributeValueFormatter
import app.filters.DaysSinceLastCommunicationData
import app.filters.FilterAttribute
import com.selratia.base.R
import com.selratia.base.telderen.Attribute

class DaysSinceCommunicationCell (container: ViewGroup) : AttributeCell(container) {
    /**
     * The cast runs in the constructor, so a layout whose body is not a TextView fails as soon as
     * the cell is created.
     */
    val daysText: TextView = body as TextView
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)!!
    val daysFormatter = AttributeValueFormatter(container.resources)

    override fun bind(attribute: Attribute, attributeData: FilterAttribute.Visitable, filteringData: FilteringData?, fragment: ActionFragment<*>, cardAttributeSpecProvider: AttributeCardSpecProvider) {
        // The cast throws ClassCastException if any other data type reaches this cell.
        val data = attributeData as DaysSinceLastCommunicationData
        // Each branch sets the text, the style and the spinner visibility, so a reused cell never
        // keeps the look of its previous state.
        if (data.isRecalculating) {
            daysText.text = mContext.getString(R.string.cards_recalculating)
            TextViewCompat.setTextAppearance(daysText, R.style.SmartCommunicationFilterCard_AttributeDisabled)
            progressBar.visibility = View.VISIBLE
        } else {
            daysText.text = daysFormatter(data)
            TextViewCompat.setTextAppearance(daysText, R.style.SmartCommunicationFilterCard_AttributeNormal)
            progressBar.visibility = View.GONE
        }
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(label, attributeData)
    }

    override val layoutResId: Int
        get() = R.layout.days_since_last_communication_card_cell
}

/*
 * Shows a distance string in a card cell, taken from location filtering data when that is present.
 */
package app.cards2

import android.view.ViewGroup
import android.widget.TextView
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.filters.FilterAttribute
import com.selratia.base.R
import com.selratia.base.telderen.Attribute

class SimpleAttributeCell (container: ViewGroup) : AttributeCell(container) {

    override fun bind(attribute: Attribute, attributeData: FilterAttribute.Visitable, filteringData: FilteringData?, fragment: ActionFragment<*>, cardAttributeSpecProvider: AttributeCardSpecProvider) {
        val attributeValueView = body as TextView
        // Null or non-location filtering data falls back to the distance-not-available string;
        // attributeData is used only to bind the label.
        val value = (filteringData as? FilteringData.LocationFilteringData)?.withinString
                ?: fragment.getString(R.string.distance_not_available)
        attributeValueView.text = value
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(label, attributeData)
    }

    override val layoutResId: Int
        get() = R.layout.simple_card_attribute_cell
}

/*
 * Shows an attribute's value as text by having the data accept a StringValueFormatter visitor,
 * then binds the label through the attribute's spec.
 */
package app.cards2

import android.view.ViewGroup
import android.widget.TextView
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.attributes3.StringValueFormatter
import app.filters.FilterAttribute
import com.selratia.base.R
import com.selratia.base.telderen.Attribute

class TextAttributeCell(container: ViewGroup) : AttributeCell(container) {
    override fun bind(attribute: Attribute, attributeData: FilterAttribute.Visitable, filteringData: FilteringData?, fragment: ActionFragment<*>, cardAttributeSpecProvider: AttributeCardSpecProvider) {
        val attributeValueView = body as TextView
        // A new formatter is built on each bind with the cell's context, and the data's accept
        // method picks the visitor call that produces the string.
        val value = attributeData.accept(StringValueFormatter(mContext))
        attributeValueView.text = value
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(label, attributeData)
    }

    override val layoutResId: Int
        get() = R.layout.simple_card_attribute_cell
}

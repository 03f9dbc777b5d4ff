/*
 * Fills a multiline card cell with text that a function supplied by the caller builds from the
 * attribute data, then binds the label through the attribute's spec.
 */
package app.cards2

import android.view.ViewGroup
import android.widget.TextView
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.filters.FilterAttribute
import com.selratia.base.R
import com.selratia.base.telderen.Attribute

/**
 * textProvider is called once per bind with the raw attribute data; this cell adds no formatting
 * of its own.
 */
class MultilineAttributeCell(container: ViewGroup, val textProvider: (t: FilterAttribute.Visitable) -> String): AttributeCell(container) {
    override fun bind(attribute: Attribute, attributeData: FilterAttribute.Visitable, filteringData: FilteringData?, fragment: ActionFragment<*>, cardAttributeSpecProvider: AttributeCardSpecProvider) {
        (body as TextView).text = textProvider(attributeData)
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(label,attributeData)

    }

    override val layoutResId: Int
        get() = R.layout.multiline_card_attribute_cell
}

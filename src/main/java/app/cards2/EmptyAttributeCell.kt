/*
 * Binds a cell whose body always shows the not-available-offline message, whatever attribute data
 * it is given.
 */
package app.cards2

import android.view.ViewGroup
import android.widget.TextView
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.filters.FilterAttribute
import com.selratia.base.R
import com.selratia.base.telderen.Attribute

class EmptyAttributeCell (container: ViewGroup): AttributeCell(container) {
    override fun bind(
            attribute: Attribute,
            attributeData: FilterAttribute.Visitable,
            filteringData: FilteringData?,
            fragment: ActionFragment<*>,
            cardAttributeSpecProvider: AttributeCardSpecProvider
        ) {
        // The fixed message is set after the base bind runs, so it is the text the body shows when
        // this method returns.
        super.bind(attribute, attributeData, filteringData, fragment, cardAttributeSpecProvider)
        with (body as TextView) {
            setText(R.string.card_attribute_not_available_offline)
        }
    }

    override val layoutResId: Int
        get() = R.layout.card_empty_attribute_cell
}

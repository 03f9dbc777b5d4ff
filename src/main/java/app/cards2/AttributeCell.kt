package app.cards2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.filters.FilterAttribute
import com.selratia.base.R
import com.selratia.base.telderen.Attribute

abstract class AttributeCell(container: ViewGroup) {

    abstract val layoutResId: Int

    @JvmField
    val itemView: View = LayoutInflater.from(container.context).inflate(layoutResId, container, false)

    @JvmField
    var actionsEnabled: Boolean = false

    val mContext: Context = container.context

    val context: Context
        get() = mContext

    val body: View = itemView.findViewById(R.id.body)!!

    val label: TextView = itemView.findViewById(R.id.label)!!

    open fun bind(attribute: Attribute, attributeData: FilterAttribute.Visitable, filteringData: FilteringData?, fragment: ActionFragment<*>, cardAttributeSpecProvider: AttributeCardSpecProvider) {
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(label, attributeData)
    }
}

/*
 * Renders one selectable currency row in an Epoxy list. The holder looks up the label and radio
 * button when a view is attached. bind fills them from the currency data and routes clicks to the
 * listener, and unbind removes that click listener. The model id comes from the ISO code's hash,
 * so the same currency keeps its id across rebuilds. Equality also compares the currency data, so
 * a change in name or primary flag makes Epoxy rebind the row.
 */
package app.currency2

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RadioButton
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R
import java.util.Objects

class CurrencyEpoxyModel(
    private val currency: CurrencyViewData,
    private val clickHandler: ContactSelectionListener,
) : EpoxyModelWithHolder<CurrencyEpoxyModel.ViewHolder>(currency.iso.hashCode().toLong()) {

    override fun getDefaultLayout() = R.layout.currency_change_item

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CurrencyEpoxyModel

        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the currency data; models that are equal always share equal currency data,
        // so this stays consistent with equals.
        return Objects.hashCode(currency)
    }

    override fun unbind(holder: ViewHolder) {
        // Clearing the listener keeps a recycled row from reporting this model's currency after it
        // is bound to another model.
        holder.view.setOnClickListener(null)
    }

    override fun bind(holder: ViewHolder) {
        holder.label.text = currency.displayName
        holder.radioButton.isChecked = currency.isPrimary
        holder.view.setOnClickListener { clickHandler.onCurrencyClicked(currency) }
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    class ViewHolder : EpoxyHolder() {
        lateinit var view: View
        lateinit var label: TextView
        lateinit var radioButton: RadioButton

        override fun bindView(itemView: View) {
            view = itemView
            label = itemView.findViewById(R.id.label)
            radioButton = itemView.findViewById(R.id.radio_button)
        }
    }
}

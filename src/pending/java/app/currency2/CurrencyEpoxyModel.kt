package app.currency2

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.s_2
import com.selratia.base.R
import java.util.Objects

/**
 * The model id is the hash of the currency ISO code, so one row is kept per currency across
 * rebuilds.
 */
class CurrencyEpoxyModel(
    private val currency: CurrencyViewData,
    private val clickHandler: ContactSelectionListener,
) : b0_2<CurrencyEpoxyModel.ViewHolder>(currency.iso.hashCode()) {

    override fun f() = R.layout.currency_change_item

    /**
     * Equality also compares the full currency data, so a change in display name or primary flag
     * makes the row rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CurrencyEpoxyModel

        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hashCode(currency)
    }

    /**
     * The click listener is cleared on unbind so a recycled view does not keep the previous
     * currency's handler.
     */
    override fun n(holder: ViewHolder) {
        holder.view.setOnClickListener(null)
    }

    override fun c(holder: ViewHolder) {
        holder.label.text = currency.displayName
        holder.radioButton.isChecked = currency.isPrimary
        holder.view.setOnClickListener { clickHandler.onCurrencyClicked(currency) }
    }

    override fun p(parent: ViewGroup): ViewHolder {
        return ViewHolder()
    }

    class ViewHolder : s_2() {
        lateinit var view: View
        lateinit var label: TextView
        lateinit var radioButton: RadioButton

        /**
         * Views are looked up once when the holder is bound to its item view; they stay
         * uninitialised until then.
         */
        override fun a(itemView: View) {
            view = itemView
            label = itemView.findViewById(R.id.label)
            radioButton = itemView.findViewById(R.id.radio_button)
        }
    }
}

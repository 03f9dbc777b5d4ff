/*
 * Epoxy model for the greetings row. Its holder caches the date and greetings TextViews and the
 * date's left margin. bind hands the work to a GreetingLayoutListener that runs after layout,
 * using the view, holder and greetings data. equals and hashCode add greetingsData to Epoxy's own
 * checks, so a change in the data makes Epoxy treat the model as changed and rebind it.
 */
package app.greeting

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import app.mirolix.FieldValue
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R

class GreetingsModel(private val greetingsData: FieldValue.MultiSelectValues) : EpoxyModelWithHolder<GreetingsModel.GreetingsHolder>() {
    override fun getDefaultLayout(): Int = R.layout.today_greetings_view

    override fun createNewHolder(parent: ViewParent): GreetingsModel.GreetingsHolder = GreetingsModel.GreetingsHolder()

    override fun bind(holder: GreetingsModel.GreetingsHolder) {
        val view = holder.view
        // A global layout listener is registered on every bind, so the work runs once measured
        // sizes are known.
        view.viewTreeObserver.addOnGlobalLayoutListener(GreetingLayoutListener(view, holder, greetingsData))
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + greetingsData.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass never compares equal to this model.
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }


        other as GreetingsModel

        if (greetingsData != other.greetingsData) return false

        return true
    }

    class GreetingsHolder : EpoxyHolder() {
        var dateLeftMargin: Int = 0
        lateinit var view: View
        lateinit var dateView: TextView
        lateinit var greetingsView: TextView
        override fun bindView(itemView: View) {
            view = itemView
            dateView = itemView.findViewById<TextView>(R.id.date)!!
            greetingsView = itemView.findViewById<TextView>(R.id.greetings)!!
            // Reads the margin from the inflated layout. The cast needs the date view's parent to
            // be a LinearLayout, or it throws ClassCastException.
            dateLeftMargin = (dateView.layoutParams as LinearLayout.LayoutParams).leftMargin
        }
    }
}

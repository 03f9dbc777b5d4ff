package app.greeting

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.mirolix.FieldValue
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.s_2
import com.selratia.base.R

/**
 * Equality and hash cover the superclass state plus greetingsData, so two models with equal
 * greeting values compare as equal.
 */
class GreetingsModel(private val greetingsData: FieldValue.MultiSelectValues) : b0_2<GreetingsModel.GreetingsHolder>() {
    override fun f(): Int = R.layout.today_greetings_view

    override fun p(parent: ViewGroup): s_2 = GreetingsModel.GreetingsHolder()

    override fun c(holder: GreetingsModel.GreetingsHolder) {
        val view = holder.view
        // A new layout listener is added on every bind; the listener gets the view, holder and
        // data so it can lay out after measurement.
        view.viewTreeObserver.addOnGlobalLayoutListener(GreetingsLayoutListener(view, holder, greetingsData))
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + greetingsData.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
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

    class GreetingsHolder : s_2() {
        var dateLeftMargin: Int = 0
        lateinit var view: View
        lateinit var dateView: TextView
        lateinit var greetingsView: TextView
        override fun a(itemView: View) {
            view = itemView
            dateView = itemView.findViewById<TextView>(R.id.date)
            greetingsView = itemView.findViewById<TextView>(R.id.greetings)
            // Reads the layout's own left margin once at inflation; the cast throws if the date
            // view's parent is not a LinearLayout.
            dateLeftMargin = (dateView.layoutParams as LinearLayout.LayoutParams).leftMargin
        }
    }
}

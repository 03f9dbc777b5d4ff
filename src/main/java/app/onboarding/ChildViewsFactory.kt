/*
 * Inflates an onboarding button from one of two layouts, sets its label, and forwards every click
 * to the supplied callback through an RxBinding click stream, returning the button unattached so
 * the caller adds it to the container.
 */
package app.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.selratia.base.R
import io.reactivex.internal.operators.observable.ObservableMap
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

class ChildViewsFactory(
    val context: Context,
    val inflater: LayoutInflater,
) {
    fun createButton(
        container: ViewGroup,
        text: String,
        onClick: () -> Unit,
        borderless: Boolean,
    ): Button {
        // The borderless flag only chooses the layout; text and click handling are the same for
        // both.
        val resId = if (borderless) R.layout.onboarding_button_borderless else R.layout.onboarding_button
        val view: Button = inflater.inflate(resId, container, false) as Button
        view.text = text

        // Clicks are mapped to Unit before onClick runs, and errors go to the shared error
        // consumer; the subscription is not stored, so nothing here disposes it.
        ObservableMap<Any, Unit>(RxView.clicks(view), AnyToUnit)
            .subscribe(LambdaObserver<Unit>({ onClick() }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

        return view
    }
}

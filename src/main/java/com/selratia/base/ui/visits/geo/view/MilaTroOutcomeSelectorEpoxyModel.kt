/*
 * Renders one selectable outcome row in an Epoxy list. bind fills a colour dot, a label and an
 * error marker from MilaTroOutcomeSelectorData, then subscribes to clicks on the clickable view
 * and routes them to listener. Each bind's subscription is stored in the holder's
 * CompositeSubscription and unbind clears it, so bind and unbind must pair up on the same holder.
 * equals and hashCode compare data on top of the base model state but never listener, so a model
 * whose only change is a new listener counts as unchanged when Epoxy diffs.
 */
package com.selratia.base.ui.visits.geo.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import app.adapters2.LambdaAction
import app.adapters2.LambdaAdapter
import io.reactivex.BackpressureStrategy as BackpressureMode
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R
import com.selratia.base.util.ViewUtils
import mappers.CardMapper
import io.reactivex.internal.operators.observable.ObservableMap
import app.reactive.RxUtils
import rx.subscriptions.CompositeSubscription
import com.jakewharton.rxbinding2.view.RxView
import ui.callbacks.MilaTroData.MilaTroOutcomeSelectorData

class MilaTroOutcomeSelectorEpoxyModel(
    val data: MilaTroOutcomeSelectorData,
    val listener: () -> Unit
) : EpoxyModelWithHolder<MilaTroOutcomeSelectorEpoxyModel.MilaTroOutcomeSelectorHolder>() {
    override fun bind(holder: MilaTroOutcomeSelectorHolder) {
        with(data) {
            color?.let {
                // The background is set only for a non-null colour. A recycled view keeps its old
                // oval, but the next line hides it in that case.
                holder.color.background = ViewUtils.createOvalDrawable(it)
            }
            holder.color.visibility = if (color == null) View.GONE else View.VISIBLE

            holder.text.text = text
            holder.error.visibility = if (hasError) View.VISIBLE else View.GONE

            // Clicks on the row are forwarded to the listener; the subscription lives until unbind.
            val clicks = ObservableMap(RxView.clicks(holder.clickable), CardMapper.INSTANCE)
            // With LATEST, only the newest click is kept when the subscriber falls behind, so a
            // burst of taps cannot queue up.
            val subscription = RxUtils.toObservableWithStrategy(clicks, BackpressureMode.LATEST)
                .subscribe(LambdaAction(26, OutcomeClickAdapter(listener)))
            // Every bind adds one subscription. Without the clear in unbind, a recycled holder
            // would fire listeners from earlier rows.
            RxUtils.addSubscription(holder.disposables, subscription)
        }
    }

    override fun unbind(holder: MilaTroOutcomeSelectorHolder) {
        // clear() unsubscribes everything but leaves the composite usable. unsubscribe() would
        // instead cancel every later add, which would silence clicks after the first recycle.
        holder.disposables.clear()
    }

    override fun createNewHolder(parent: ViewParent) = MilaTroOutcomeSelectorHolder()

    override fun getDefaultLayout() = R.layout.holder_geo_visit_outcomes_selector

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MilaTroOutcomeSelectorEpoxyModel

        if (data != other.data) return false

        return true
    }

    /**
     * Uses the same fields as equals, so models with equal data hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    class MilaTroOutcomeSelectorHolder : EpoxyHolder() {

        /**
         * Owned by the holder and reused across binds.
         */
        val disposables = CompositeSubscription()

        @BindView(R.id.clickable)
        lateinit var clickable: View

        @BindView(R.id.color)
        lateinit var color: View

        @BindView(R.id.text)
        lateinit var text: TextView

        @BindView(R.id.error)
        lateinit var error: TextView

        override fun bindView(itemView: View) {
            ButterKnife.bind(this, itemView)
        }
    }
}

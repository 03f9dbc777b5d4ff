/*
 * Epoxy model for a row that shows a location status with a title, a caption, a small icon and a
 * retry control. bind applies data to the holder's views, picks which retry views show from the
 * retry state, and subscribes to retry-button clicks so that each click calls listener. unbind
 * clears those subscriptions. equals and hashCode use only the superclass state and data, so the
 * listener plays no part in diffing.
 */
package com.selratia.base.ui.visits.geo.view

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.core.view.isVisible
import io.reactivex.BackpressureStrategy as BackpressureMode
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import ui.callbacks.MilaTroData
import mappers.CardMapper
import io.reactivex.internal.operators.observable.ObservableMap
import app.reactive.addSubscription
import app.reactive.toV1Observable
import rx.subscriptions.CompositeSubscription
import com.jakewharton.rxbinding2.view.RxView

class MilaTroLocationEpoxyModel(
    val data: MilaTroData.LocationStatus,
    val listener: () -> Unit
) : EpoxyModelWithHolder<MilaTroLocationEpoxyModel.MilaTroLocationInfoHolder>() {

    /**
     * The listener is left out, so two models that differ only in their listener count as equal
     * and Epoxy may not rebind between them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MilaTroLocationEpoxyModel

        if (data != other.data) return false

        return true
    }

    /**
     * Matches equals by mixing only the superclass hash and data's hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun getDefaultLayout() = R.layout.holder_geo_visit_location

    override fun bind(holder: MilaTroLocationInfoHolder) = bindLocationInfo(holder)

    /**
     * clear() unsubscribes the click subscription but leaves the composite usable, so the next
     * bind on this recycled holder can add a new one.
     */
    override fun unbind(holder: MilaTroLocationInfoHolder) = with(holder) {
        disposables.clear()
    }

    override fun createNewHolder(parent: ViewParent) = MilaTroLocationInfoHolder()

    private fun bindLocationInfo(holder: MilaTroLocationInfoHolder) {
        holder.apply {
            // A null title hides the view, and setting null text on it leaves it empty.
            title.isVisible = data.title != null
            title.text = data.title
            title.setTextColor(data.titleColor)
            caption.isVisible = true
            caption.text = data.caption
            smallIcon.isVisible = data.smallIconVisible

            // BUSY shows only the spinner, IDLE shows only the button, and GONE hides both.
            when (data.retryState) {
                MilaTroData.ProgressState.BUSY -> {
                    retryButtonLoading.isVisible = true
                    retryButton.isVisible = false
                }
                MilaTroData.ProgressState.IDLE -> {
                    retryButtonLoading.isVisible = false
                    retryButton.isVisible = true
                }
                MilaTroData.ProgressState.GONE -> {
                    retryButtonLoading.isVisible = false
                    retryButton.isVisible = false
                }
            }

            // Clicks pass through ObservableMap with CardMapper.INSTANCE and become an RxJava 1
            // observable that keeps only the latest click under backpressure. The mapped value is
            // ignored, and each click just calls listener.
            val retrySubscription = ObservableMap(RxView.clicks(retryButton), CardMapper.INSTANCE)
                    .toV1Observable(BackpressureMode.LATEST)
                    .subscribe { listener() }
            // Kept in the holder's composite so unbind can drop it when the row is recycled.
            disposables.addSubscription(retrySubscription)
        }
    }

    /**
     * Holds the row's views, filled in by bindView, plus the subscriptions created during a bind.
     */
    class MilaTroLocationInfoHolder : EpoxyHolder() {

        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.caption)
        lateinit var caption: TextView
        @BindView(R.id.small_icon)
        lateinit var smallIcon: View
        @BindView(R.id.retry_button)
        lateinit var retryButton: View
        @BindView(R.id.retry_button_loading)
        lateinit var retryButtonLoading: View

        val disposables = CompositeSubscription()

        override fun bindView(itemView: View) {
            ButterKnife.bind(this, itemView)
        }
    }
}

/*
 * Shows a review-request card in an Epoxy list, filling four text views from the screen data and
 * sending taps to ReminderClickListener. Equality and hashing use only the superclass state and
 * screenData, so Epoxy diffing rebinds the card only when that data changes. The holder is created
 * empty and gets its views through holder.binding during bind.
 */
package app.dialog2

import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R
import app.today.AskForReviewScreenData
import app.today2.AskForReviewCardModel

class AskForReviewEpoxyModel(
    @JvmField val screenData: AskForReviewScreenData,
    @JvmField val onUserAnswerCallback: ResultCallback
): EpoxyModelWithHolder<AskForReviewCardModel>() {

    /**
     * The callback is not compared, so two models that differ only in their callback count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as AskForReviewEpoxyModel
        if (screenData != other.screenData) return false
        return true
    }

    /**
     * Mixes screenData into the superclass hash with the usual 31 multiplier, matching the fields
     * that equals checks.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + screenData.hashCode()
        return result
    }

    override fun getDefaultLayout(): Int = R.layout.dashboard_notification_card

    override fun createNewHolder(parent: ViewParent): AskForReviewCardModel {
        return AskForReviewCardModel()
    }

    /**
     * Each view is cast to TextView, so bind throws ClassCastException if the layout gives one of
     * these views another type.
     */
    override fun bind(holder: AskForReviewCardModel) {
        with(holder.binding) {
            (buttonView as TextView).text = screenData.title
            (extraView as TextView).text = screenData.subtitle
            (bodyView as TextView).text = screenData.yesButtonLabel
            (footerView as TextView).text = screenData.noButtonLabel

            // Each listener gets this model and an index: 0 for the view holding the yes label, 1
            // for the no label, and 2 for the header.
            bodyView.setOnClickListener(ReminderClickListener(this@AskForReviewEpoxyModel, 0))
            footerView.setOnClickListener(ReminderClickListener(this@AskForReviewEpoxyModel, 1))
            headerView.setOnClickListener(ReminderClickListener(this@AskForReviewEpoxyModel, 2))
        }
    }
}

package app.notificationcenter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.timeformat.FormatterFactory
import app.util.ArrayUtils
import com.selratia.base.R
import com.selratia.base.notifications.center.AppointmentReassignmentError
import com.selratia.base.notifications.center.NotificationCenter2
import com.selratia.base.notifications.center.views.AppointmentReassignmentErrorViewHolder
import com.selratia.base.notifications.center.views.GenericNotificationsViewHolder
import com.selratia.base.notifications.center.views.TaskReassignmentErrorViewHolder
import com.selratia.base.notifications.model.BaseNotification
import sync.reassignment.ChangeKind

/**
 * Binds one notification center entry into a list row and records which section header the row
 * belongs to.
 */
class NotificationItemBinder(
    val adapter: NotificationAdapter,
    val section: SectionHeaderItem,
    val notificationData: NotificationCenter2
) : AdapterItem() {

    /**
     * Generic notifications are selectable only when displayable; reassignment errors always are.
     */
    override fun isSelectable(): Boolean = when (notificationData) {
        is NotificationCenter2.Generic -> notificationData.notification.isDisplayable()
        is NotificationCenter2.TaskReassignmentError, is AppointmentReassignmentError -> true
    }

    /**
     * Mixes a per-kind constant into the id so a task error and a generic notification with the
     * same id value still get distinct item ids.
     */
    override fun getItemId(): Long =
            when (notificationData) {
                is NotificationCenter2.Generic ->
                    ArrayUtils.hash(1L) * 31 + ArrayUtils.hash(notificationData.id().value())
                is NotificationCenter2.TaskReassignmentError ->
                    ArrayUtils.hash(2L) * 31 + ArrayUtils.hash(notificationData.id().value())
                is AppointmentReassignmentError ->
                    ArrayUtils.hash(3L) * 31 + ArrayUtils.hash(notificationData.id().value())
            }

    override fun inflateView(convertView: View?, parentView: ViewGroup): View {
        // A fresh view comes from the notification's own builder, which is expected to set the
        // holder tag read below.
        val viewToReturn = if (convertView == null) {
            notificationData.createView(adapter.mViewBuilder)
        } else {
            // A recycled view may still be mapped to its old section; drop that entry before it is
            // reassigned at the end.
            adapter.mChildViewToSection.remove(convertView)
            convertView
        }

        when (notificationData) {
            is NotificationCenter2.Generic -> {
                // The tag's generic type is erased, so this cast is unchecked; a tag of another
                // holder type fails here.
                @Suppress("UNCHECKED_CAST")
                val holder: GenericNotificationsViewHolder<BaseNotification> =
                    viewToReturn.tag as GenericNotificationsViewHolder<BaseNotification>
                val model = notificationData.notification
                holder.timeView.text = FormatterFactory.relativeTimeAgo()
                    .format(model.happenedAt.toDate(), holder.view.resources)

                holder.bind(model)

                // Hide optional text rows left empty by bind so they take no space; either view
                // may be absent.
                listOf(holder.subtitleView, holder.tertiaryTitleView).forEach {
                    it?.run {
                        // Visibility must be set both ways because a recycled view may carry the
                        // previous row's state.
                        if (TextUtils.isEmpty(text)) visibility = View.GONE
                        else visibility = View.VISIBLE
                    }
                }

                // The unseen marker shows only for notifications not yet seen.
                holder.unseenView.visibility = if (model.seen) View.GONE else View.VISIBLE
                // Rewraps the model so the holder's item reflects the bound notification.
                holder.item = NotificationCenter2.Generic(model)
            }
            is NotificationCenter2.TaskReassignmentError -> {
                val holder = viewToReturn.tag as TaskReassignmentErrorViewHolder
                val model = notificationData

                holder.title.text = when (model.changeKind) {
                    ChangeKind.UPDATE -> holder.view.resources.getString(
                            R.string.task_update_error_title, model.taskName)
                    ChangeKind.CREATE -> holder.view.resources.getString(
                            R.string.task_create_error_title, model.taskName)
                }

                holder.subtitle.text = holder.view.resources.getString(
                        R.string.task_reassignment_error_subtitle, model.reassignedFrom, model.reassignedTo)
                holder.happenedAt.text = FormatterFactory.relativeTimeAgo()
                        .format(model.happenedAt.toDate(), holder.view.resources)
                holder.icon.setImageResource(R.drawable.ic_error_red)
                // Clears any background a recycled view kept, leaving only the error icon.
                holder.icon.background = null

                holder.item = model
            }
            is AppointmentReassignmentError -> {
                val holder = viewToReturn.tag as AppointmentReassignmentErrorViewHolder
                val model = notificationData

                holder.title.text = when (model.changeKind()) {
                    ChangeKind.UPDATE -> holder.view.resources.getString(
                            R.string.appointment_update_error_title, model.appointmentName())
                    ChangeKind.CREATE -> holder.view.resources.getString(
                            R.string.appointment_create_error_title, model.appointmentName())
                }

                holder.subtitle.text = holder.view.resources.getString(
                        R.string.appointment_reassignment_error_subtitle, model.ownerName())
                holder.icon.setImageResource(R.drawable.ic_error_red)
                holder.happenedAt.text = FormatterFactory.relativeTimeAgo()
                        .format(model.happenedAt().toDate(), holder.view.resources)

                holder.item = model
            }
        }

        // Must run after binding for both fresh and recycled views so the row maps to this item's
        // section header.
        adapter.mChildViewToSection[viewToReturn] = section.header
        return viewToReturn
    }

    // The two error kinds take the first view types, generic notifications follow by event type.
    override fun getViewType(): Int =
            when (notificationData) {
                is NotificationCenter2.TaskReassignmentError -> 1
                is AppointmentReassignmentError -> 2
                is NotificationCenter2.Generic -> notificationData.notification.eventType.ordinal + 3
            }
}

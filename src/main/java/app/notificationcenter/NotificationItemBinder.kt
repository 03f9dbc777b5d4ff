/*
 * Binds one notification-center entry to a list row and gives the adapter its id, view type and
 * selectability. The entry is one of three kinds: a wrapped generic notification, a task
 * reassignment error or an appointment reassignment error, and each method switches on that kind.
 * inflateView reuses or creates the row and fills the view holder stored in the view's tag. It
 * then records the row's section in the adapter's sectionByView map, removing a reused row's old
 * entry first.
 */
package app.notificationcenter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.timeformat.FormatterFactory
import app.util.ArrayUtils
import com.selratia.base.R
import com.selratia.base.notifications.center.AppointmentReassignmentErrorCenterNotification
import com.selratia.base.notifications.center.CenterNotification
import app.notifications5.GenericNotificationViewHolder
import app.notifications5.NotificationViewHolder
import notifications.model.BaseNotification
import sync.reassignment.ChangeKind

class NotificationItemBinder(
    val adapter: NotificationAdapter,
    val section: SectionHeaderItem,
    val notificationData: CenterNotification
) : AdapterItem() {

    /**
     * Generic notifications are selectable only when displayable; both error kinds are always
     * selectable.
     */
    override fun isSelectable(): Boolean = when (notificationData) {
        is CenterNotification.Notification2Wrapper -> notificationData.notification.isDisplayable()
        is CenterNotification.TaskReassignmentErrorCenterNotification, is AppointmentReassignmentErrorCenterNotification -> true
    }

    /**
     * Mixes a per-kind constant (1, 2 or 3) with the hash of the notification id, so equal ids of
     * different kinds normally yield different item ids.
     */
    override fun getItemId(): Long =
            when (notificationData) {
                is CenterNotification.Notification2Wrapper ->
                    ArrayUtils.hash(1L) * 31 + ArrayUtils.hash(notificationData.getId().getValue())
                is CenterNotification.TaskReassignmentErrorCenterNotification ->
                    ArrayUtils.hash(2L) * 31 + ArrayUtils.hash(notificationData.getId().getValue())
                is AppointmentReassignmentErrorCenterNotification ->
                    ArrayUtils.hash(3L) * 31 + ArrayUtils.hash(notificationData.getId().getValue())
            }

    override fun inflateView(convertView: View?, parentView: ViewGroup): View {
        // A new row is created by the notification itself; a recycled row is reused as is. The tag
        // casts below assume the recycled row was built for the same kind, and getViewType gives
        // each kind its own type number.
        val viewToReturn = if (convertView == null) {
            notificationData.createView(adapter.presenter)
        } else {
            // Drops the recycled row's old section mapping; the mapping is written again for this
            // entry's section after binding.
            adapter.sectionByView.remove(convertView)
            convertView
        }

        when (notificationData) {
            is CenterNotification.Notification2Wrapper -> {
                @Suppress("UNCHECKED_CAST")
                val holder: NotificationViewHolder<BaseNotification> =
                    viewToReturn.tag as NotificationViewHolder<BaseNotification>
                val model = notificationData.notification
                // The time is shown relative to now, formatted with the row's own resources.
                holder.timeView.text = FormatterFactory.relativeTimeAgo()
                    .format(model.happenedAt.toInstant(), holder.itemView.resources)

                holder.bind(model)

                // Runs after bind so it sees the bound text: a line the holder does not have is
                // skipped, and one with null or empty text is hidden.
                listOf(holder.subtitleView, holder.tertiaryTitleView).forEach {
                    it?.run {
                        if (TextUtils.isEmpty(text)) visibility = View.GONE
                        else visibility = View.VISIBLE
                    }
                }

                // The unseen marker stays visible only while the notification has not been seen.
                holder.unseenView.visibility = if (model.seen) View.GONE else View.VISIBLE
                // The holder keeps a new wrapper around the same notification, not this binder's
                // own instance.
                holder.notificationCenter = CenterNotification.Notification2Wrapper(model)
            }
            is CenterNotification.TaskReassignmentErrorCenterNotification -> {
                val holder = viewToReturn.tag as GenericNotificationViewHolder
                val model = notificationData

                // Both ChangeKind values are covered; UPDATE and CREATE pick different titles,
                // each filled with the task name.
                holder.titleView.text = when (model.source) {
                    ChangeKind.UPDATE -> holder.itemView.resources.getString(
                            R.string.task_update_error_title, model.name)
                    ChangeKind.CREATE -> holder.itemView.resources.getString(
                            R.string.task_create_error_title, model.name)
                }

                holder.subtitleView.text = holder.itemView.resources.getString(
                        R.string.task_reassignment_error_subtitle, model.taskableType, model.ownerName)
                holder.timeView.text = FormatterFactory.relativeTimeAgo()
                        .format(model.happenedAt.toInstant(), holder.itemView.resources)
                holder.iconView.setImageResource(R.drawable.ic_error_red)
                // Clears the icon background; the appointment branch sets the same icon but leaves
                // its background as it is.
                holder.iconView.background = null

                holder.notificationCenter = model
            }
            is AppointmentReassignmentErrorCenterNotification -> {
                val holder = viewToReturn.tag as GenericNotificationViewHolder
                val model = notificationData

                holder.titleView.text = when (model.getSource()) {
                    ChangeKind.UPDATE -> holder.itemView.resources.getString(
                            R.string.appointment_update_error_title, model.getAppointmentName())
                    ChangeKind.CREATE -> holder.itemView.resources.getString(
                            R.string.appointment_create_error_title, model.getAppointmentName())
                }

                holder.subtitleView.text = holder.itemView.resources.getString(
                        R.string.appointment_reassignment_error_subtitle, model.getOwnerName())
                holder.iconView.setImageResource(R.drawable.ic_error_red)
                holder.timeView.text = FormatterFactory.relativeTimeAgo()
                        .format(model.getHappenedAt().toInstant(), holder.itemView.resources)

                holder.notificationCenter = model
            }
        }

        // Records, keyed by the view, which section this row now shows.
        adapter.sectionByView[viewToReturn] = section.section
        return viewToReturn
    }

    // The two error kinds take the first view types, generic notifications follow by event type.
    override fun getViewType(): Int =
            when (notificationData) {
                is CenterNotification.TaskReassignmentErrorCenterNotification -> 1
                is AppointmentReassignmentErrorCenterNotification -> 2
                is CenterNotification.Notification2Wrapper -> notificationData.notification.eventType.ordinal + 3
            }
}

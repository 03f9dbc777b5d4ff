/*
 * Renders a chat transcript as a RecyclerView list in which each ChatEntry in items becomes one
 * row, and a single closing row after them shows when the chat ended. getItemViewType picks a view
 * type from the entry's subtype. onCreateViewHolder builds the holder and binding for that type.
 * onBindViewHolder casts the entry and the holder back to that type, then fills in text, times and
 * click handlers. Callers fill items and set chatEndDateTime and the two name flags; nothing in
 * this adapter calls a notify method, so callers do that too.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTranscriptionViewHolder.ChatEndedViewHolder
import app.chat.ChatTranscriptionViewHolder.CommentViewHolder
import app.chat.ChatTranscriptionViewHolder.IncomingAttachmentViewHolder
import app.chat.ChatTranscriptionViewHolder.IncomingMessageViewHolder
import app.chat.ChatTranscriptionViewHolder.MemberJoinViewHolder
import app.chat.ChatTranscriptionViewHolder.MemberLeaveViewHolder
import app.chat.ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder
import app.chat.ChatTranscriptionViewHolder.OutgoingMessageViewHolder
import app.chat.ChatTranscriptionViewHolder.RatingViewHolder
import com.selratia.base.R
import com.selratia.base.chat.ChatDetailsActivity
import app.engage.ui.LoadingBinding
import app.engage.ui.DetailRowBinding
import app.engage.ui.SequenceActionBinding
import app.ui.binding.resources
import org.joda.time.DateTime
import app.timeformat.FormatterFactory as TimeFormats
import app.chat.RatingValue as ChatRating
import app.ui.ViewUtils

/**
 * The activity is used only to obtain the LayoutInflater.
 */
class ChatTranscriptionAdapter(activity: ChatDetailsActivity) : RecyclerView.Adapter<ChatTranscriptionViewHolder>() {
    /**
     * Callers change this list directly and the adapter never copies or sorts it, so each position
     * is the same index in items and the closing row sits at index items.size.
     */
    val items = ArrayList<ChatEntry>()

    /**
     * Formats each entry's timestamp as a time of day; it is created on first use and shared by
     * every row.
     */
    val timeFormatter by lazy { TimeFormats.timeOfDay() }

    /**
     * Used only by the closing row, which shows a full date and time rather than a time of day.
     */
    private val chatEndTimeFormatter by lazy { TimeFormats.dateTime() }
    /**
     * Read only when the closing row is bound, and that row exists only while items is non-empty;
     * assign it before showing a non-empty list, or binding that row throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatEndDateTime: DateTime

    /**
     * These flags are read at bind time, so changing one affects only rows bound afterwards; rows
     * already on screen keep their current layout until they are rebound.
     */
    var isOutgoingNameVisible: Boolean = false
    var isIncomingNameVisible: Boolean = false

    // One extra row after the items shows when the chat ended.
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    /**
     * A position equal to items.size is the closing row. For example, with three items, positions
     * 0 to 2 map by subtype and position 3 maps to CHAT_ENDED_TYPE. Any entry that matches none of
     * the listed subtypes is typed as a comment, which onBindViewHolder then casts to
     * ChatEntry.Comment.
     */
    override fun getItemViewType(position: Int) = if (position == items.size) {
        CHAT_ENDED_TYPE
    } else
        when (items[position]) {
            is ChatEntry.Attachment.IncomingAttachment -> INCOMING_ATTACHMENT_TYPE
            is ChatEntry.Attachment.OutgoingAttachment -> OUTGOING_ATTACHMENT_TYPE
            is ChatEntry.Message.IncomingMessage -> INCOMING_MESSAGE_TYPE
            is ChatEntry.Message.OutgoingMessage -> OUTGOING_MESSAGE_TYPE
            is ChatEntry.MemberJoin -> MEMBER_JOIN_TYPE
            is ChatEntry.MemberLeave -> MEMBER_LEFT_TYPE
            is ChatEntry.Rating -> RATING_TYPE
            else -> COMMENT_TYPE
        }

    /**
     * Recomputes the view type instead of inspecting the holder, relying on onCreateViewHolder
     * having built the holder class that matches that type; each branch then casts both the entry
     * and the holder.
     */
    override fun onBindViewHolder(holder: ChatTranscriptionViewHolder, pos: Int) {
        when (getItemViewType(pos)) {
            INCOMING_MESSAGE_TYPE -> {
                val item = items[pos] as ChatEntry.Message.IncomingMessage
                val formatter = timeFormatter
                val isNameVisible = isIncomingNameVisible
                (holder as IncomingMessageViewHolder).apply {
                    // Incoming messages put the body in secondText, the time in firstText and the
                    // sender name in thirdText; outgoing rows use a different slot order, so the
                    // two branches are not interchangeable.
                    binding.secondText.run {
                        text = item.message
                    }
                    binding.firstText.run {
                        text = formatter.format(item.date.toInstant(), binding.resources)
                    }
                    // With names shown, the name is filled in and passed to ViewUtils.show along
                    // with the row's other views, and a tap on the body calls toggleMeta with
                    // showName true; otherwise the tap calls it with false.
                    if (isNameVisible) {
                        binding.thirdText.run {
                            text = item.name
                            ViewUtils.show(binding.fourthText, this, binding.firstText, binding.container)
                        }
                        binding.secondText.setOnClickListener { toggleMeta(showName = true) }
                    } else {
                        binding.secondText.setOnClickListener { toggleMeta(showName = false) }
                    }
                }
            }
            OUTGOING_MESSAGE_TYPE -> {
                val item = items[pos] as ChatEntry.Message.OutgoingMessage
                val formatter = timeFormatter
                val isNameVisible = isOutgoingNameVisible
                (holder as OutgoingMessageViewHolder).apply {
                    // Outgoing layout: body in thirdText, time in secondText and name in
                    // fourthText, with firstText passed as the first view to ViewUtils.show.
                    binding.thirdText.run {
                        text = item.message
                    }
                    binding.secondText.run {
                        text = formatter.format(item.date.toInstant(), binding.resources)
                    }
                    if (isNameVisible) {
                        binding.fourthText.run {
                            text = item.name
                            ViewUtils.show(binding.firstText, this, binding.secondText, binding.container)
                        }
                        binding.thirdText.setOnClickListener { toggleMeta(showName = true) }
                    } else {
                        binding.thirdText.setOnClickListener { toggleMeta(showName = false) }
                    }
                }
            }

            // Join and leave rows format the member name into a string resource and put the time
            // in the secondary text; a tap on the primary text calls toggleDate.
            MEMBER_JOIN_TYPE -> {
                val item = items[pos] as ChatEntry.MemberJoin
                val formatter = timeFormatter
                (holder as MemberJoinViewHolder).apply {
                    (binding.primaryText as TextView).text = binding.resources.getString(
                            R.string.chat_member_join,
                            item.name
                    )
                    (binding.secondaryText as TextView).text = formatter.format(item.date.toInstant(), binding.resources)
                    binding.primaryText.setOnClickListener { toggleDate() }
                }
            }
            MEMBER_LEFT_TYPE -> {
                val item = items[pos] as ChatEntry.MemberLeave
                val formatter = timeFormatter
                (holder as MemberLeaveViewHolder).apply {
                    (binding.primaryText as TextView).text = binding.resources.getString(
                            R.string.chat_member_left,
                            item.name
                    )
                    (binding.secondaryText as TextView).text = formatter.format(item.date.toInstant(), binding.resources)
                    binding.primaryText.setOnClickListener { toggleDate() }
                }
            }

            // Attachments show the file name in actionView and the time in firstText. A tap on
            // innerLayout calls toggleMeta as on message rows, while a tap on fourthText calls
            // download with this entry.
            INCOMING_ATTACHMENT_TYPE -> {
                val item = items[pos] as ChatEntry.Attachment.IncomingAttachment
                val formatter = timeFormatter
                val isNameVisible = isIncomingNameVisible
                (holder as IncomingAttachmentViewHolder).apply {
                    (binding.actionView as TextView).text = item.fileName
                    binding.firstText.run {
                        text = formatter.format(item.date.toInstant(), binding.resources)
                    }
                    if (isNameVisible) {
                        binding.secondText.run {
                            text = item.name
                            ViewUtils.show(binding.thirdText, this, binding.firstText, binding.listContainer)
                        }
                        binding.innerLayout.setOnClickListener { toggleMeta(showName = true) }
                    } else {
                        binding.innerLayout.setOnClickListener { toggleMeta(showName = false) }
                    }
                    binding.fourthText.setOnClickListener { download(item) }
                }
            }
            // Same steps as incoming attachments, but with the time in secondText and the name in
            // thirdText.
            OUTGOING_ATTACHMENT_TYPE -> {
                val item = items[pos] as ChatEntry.Attachment.OutgoingAttachment
                val formatter = timeFormatter
                val isNameVisible = isOutgoingNameVisible
                (holder as OutgoingAttachmentViewHolder).apply {
                    (binding.actionView as TextView).text = item.fileName
                    binding.secondText.run {
                        text = formatter.format(item.date.toInstant(), binding.resources)
                    }
                    if (isNameVisible) {
                        binding.thirdText.run {
                            text = item.name
                            ViewUtils.show(binding.firstText, this, binding.secondText, binding.listContainer)
                        }
                        binding.innerLayout.setOnClickListener { toggleMeta(showName = true) }
                    } else {
                        binding.innerLayout.setOnClickListener { toggleMeta(showName = false) }
                    }
                    binding.fourthText.setOnClickListener { download(item) }
                }
            }
            COMMENT_TYPE -> {
                val item = items[pos] as ChatEntry.Comment
                (holder as CommentViewHolder).apply {
                    (binding.primaryText as TextView).setSingleLine(false)
                    // The primary text has just been switched off single-line mode so a long
                    // comment can wrap; the resource combines the author name with the comment.
                    binding.primaryText.text = binding.resources.getString(
                            R.string.chat_details_comment, item.name,
                            item.comment
                    )
                }
            }
            RATING_TYPE -> {
                val item = items[pos] as ChatEntry.Rating
                // This when is an expression, so it must cover every rating value; adding a value
                // to the rating type needs a matching string here before this compiles.
                val feedback = when (item.rating) {
                    ChatRating.BAD -> R.string.chat_details_rating_bad
                    ChatRating.GOOD -> R.string.chat_details_rating_good
                }
                (holder as RatingViewHolder).apply {
                    (binding.primaryText as TextView).text = binding.resources.getString(feedback, item.name)
                }
            }
            CHAT_ENDED_TYPE -> {
                // The closing row formats chatEndDateTime with the date-time formatter into the
                // chat_ended_at string; this is the only read of that lateinit property.
                val endDateTime = chatEndDateTime
                (holder as ChatEndedViewHolder).apply {
                    (binding.primaryText as TextView).text = binding.resources.getString(R.string.chat_ended_at,
                            chatEndTimeFormatter.format(endDateTime.toInstant(), binding.resources)
                    )
                }
            }
        }
    }

    /**
     * Initialized during construction even though it is declared after onBindViewHolder; it is
     * first used in onCreateViewHolder, which runs only after construction finishes.
     */
    private val inflater = LayoutInflater.from(activity)

    /**
     * The five simple row kinds share SequenceActionBinding, while messages and attachments
     * inflate their own layouts with attachToRoot false, since RecyclerView attaches each row
     * itself. Unknown types throw, but getItemViewType never returns one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatTranscriptionViewHolder {
        return when (viewType) {
            RATING_TYPE -> RatingViewHolder(SequenceActionBinding.inflate(inflater, parent))
            INCOMING_MESSAGE_TYPE -> IncomingMessageViewHolder(DetailRowBinding.bindIncomingMessage(inflater.inflate(R.layout.chat_transcription_incomming_message, parent, false)))
            INCOMING_ATTACHMENT_TYPE -> IncomingAttachmentViewHolder(LoadingBinding.bindIncomingAttachment(inflater.inflate(R.layout.chat_transcription_attachment_incoming, parent, false)))
            COMMENT_TYPE -> CommentViewHolder(SequenceActionBinding.inflate(inflater, parent))
            OUTGOING_MESSAGE_TYPE -> OutgoingMessageViewHolder(DetailRowBinding.bindOutgoingMessage(inflater.inflate(R.layout.chat_transcription_outgoing_message, parent, false)))
            OUTGOING_ATTACHMENT_TYPE -> OutgoingAttachmentViewHolder(LoadingBinding.bindOutgoingAttachment(inflater.inflate(R.layout.chat_transcription_attachment_outgoing, parent, false)))
            MEMBER_LEFT_TYPE -> MemberLeaveViewHolder(SequenceActionBinding.inflate(inflater, parent))
            MEMBER_JOIN_TYPE -> MemberJoinViewHolder(SequenceActionBinding.inflate(inflater, parent))
            CHAT_ENDED_TYPE -> ChatEndedViewHolder(SequenceActionBinding.inflate(inflater, parent))
            else -> throw IllegalStateException("Type $viewType is not supported for chat items")
        }
    }

    /**
     * View type identifiers: RecyclerView needs only that they are distinct, and it reuses a
     * holder only for rows with the same value.
     */
    companion object {
        private const val MEMBER_JOIN_TYPE = 1
        private const val INCOMING_MESSAGE_TYPE = 2
        private const val OUTGOING_MESSAGE_TYPE = 3
        private const val MEMBER_LEFT_TYPE = 4
        private const val CHAT_ENDED_TYPE = 5
        private const val RATING_TYPE = 6
        private const val COMMENT_TYPE = 7
        private const val INCOMING_ATTACHMENT_TYPE = 8
        private const val OUTGOING_ATTACHMENT_TYPE = 9
    }
}

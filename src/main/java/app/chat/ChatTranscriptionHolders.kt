package app.chat

import app.chat.ChatTranscriptionViewHolder.IncomingAttachmentViewHolder
import app.chat.ChatTranscriptionViewHolder.IncomingMessageViewHolder
import app.chat.ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder
import app.chat.ChatTranscriptionViewHolder.OutgoingMessageViewHolder

// A click on a transcript row: with the name shown it toggles the whole meta row, else only the
// date (the row's click listener, kind 0 or 1).

fun IncomingMessageViewHolder.toggleMeta(showName: Boolean) =
        IncomingMessageClickListener(this, if (showName) 0 else 1).onClick(binding.root)

fun OutgoingMessageViewHolder.toggleMeta(showName: Boolean) =
        ChatTranscriptionClickListener(this, if (showName) 0 else 1).onClick(binding.root)

fun IncomingAttachmentViewHolder.toggleMeta(showName: Boolean) =
        IncomingAttachmentClickListener(this, if (showName) 0 else 1).onClick(binding.root)

fun OutgoingAttachmentViewHolder.toggleMeta(showName: Boolean) =
        OutgoingAttachmentClickListener(this, if (showName) 0 else 1).onClick(binding.root)

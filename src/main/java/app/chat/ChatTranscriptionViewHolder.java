/*
 * Defines one view holder per transcript row kind, each with a typed view binding. Messages use
 * DetailRowBinding, attachments use LoadingBinding, and the other rows use SequenceActionBinding.
 * Attachment holders open the entry's url with an ACTION_VIEW intent started from the row's
 * context. Member join and leave holders toggle their secondaryText view. The click listener
 * classes in this package read these bindings to toggle parts of a row.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.engage.ui.DetailRowBinding;
import app.engage.ui.LoadingBinding;
import app.engage.ui.SequenceActionBinding;
import app.ui.ViewUtils;
import com.selratia.base.util.viewbinding.BindingViewHolder;

public abstract class ChatTranscriptionViewHolder extends BindingViewHolder {

    /**
     * Passes the binding to BindingViewHolder. Each subclass also stores the same binding in a
     * field of its own typed class.
     */
    public ChatTranscriptionViewHolder(ViewBinding binding) {
        super(binding);
    }

    /**
     * Holder for incoming message rows. IncomingMessageClickListener toggles its container and
     * firstText views.
     */
    public static final class IncomingMessageViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final DetailRowBinding binding;

        public IncomingMessageViewHolder(@NonNull DetailRowBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * Uses DetailRowBinding like the incoming holder; only the holder class tells the two
     * directions apart.
     */
    public static final class OutgoingMessageViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final DetailRowBinding binding;

        public OutgoingMessageViewHolder(@NonNull DetailRowBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class IncomingAttachmentViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final LoadingBinding binding;

        public IncomingAttachmentViewHolder(@NonNull LoadingBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /** Opens the attachment's url in an app that views it. */
        public final void download(ChatEntry.Attachment.IncomingAttachment item) {
            // Uri.parse does not check the url. If no installed app handles ACTION_VIEW for it,
            // startActivity throws ActivityNotFoundException.
            binding.getRoot().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
        }
    }

    /**
     * Holder for outgoing attachment rows. OutgoingAttachmentClickListener toggles its
     * listContainer and secondText views.
     */
    public static final class OutgoingAttachmentViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final LoadingBinding binding;

        public OutgoingAttachmentViewHolder(@NonNull LoadingBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /**
         * Opens item.url with ACTION_VIEW the same way the incoming holder does, from the row
         * root's context.
         */
        public final void download(ChatEntry.Attachment.OutgoingAttachment item) {
            binding.getRoot().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
        }
    }

    /**
     * Member join and leave, comment, rating and chat-ended holders all share
     * SequenceActionBinding; their holder type is what tells the row kinds apart.
     */
    public static final class MemberJoinViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public MemberJoinViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /** Shows or hides the time of the member's join or leave. */
        public final void toggleDate() {
            ViewUtils.toggleVisibility(binding.secondaryText);
        }
    }

    public static final class MemberLeaveViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public MemberLeaveViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /** Shows or hides the time of the member's join or leave. */
        public final void toggleDate() {
            ViewUtils.toggleVisibility(binding.secondaryText);
        }
    }

    /**
     * Holder for comment rows. It adds nothing beyond its binding.
     */
    public static final class CommentViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public CommentViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * Holder for rating rows. It adds nothing beyond its binding.
     */
    public static final class RatingViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public RatingViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * Holder for chat-ended rows. It adds nothing beyond its binding.
     */
    public static final class ChatEndedViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public ChatEndedViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }
}

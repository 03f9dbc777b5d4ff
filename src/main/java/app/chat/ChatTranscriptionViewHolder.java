package app.chat;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.engage.ui.DetailRowBinding;
import app.engage.ui.LoadingBinding;
import app.engage.ui.SequenceActionBinding;
import com.selratia.base.util.viewbinding.BindingViewHolder;

/**
 * Base holder for a transcript row; each subtype keeps its binding with its exact type so callers
 * can use its views without a cast.
 */
public abstract class ChatTranscriptionViewHolder extends BindingViewHolder {

    public ChatTranscriptionViewHolder(ViewBinding binding) {
        super(binding);
    }

    /**
     * Holders for incoming and outgoing messages share DetailRowBinding; only the holder type
     * tells them apart.
     */
    public static final class IncomingMessageViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final DetailRowBinding binding;

        public IncomingMessageViewHolder(@NonNull DetailRowBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class OutgoingMessageViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final DetailRowBinding binding;

        public OutgoingMessageViewHolder(@NonNull DetailRowBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * Attachment holders use LoadingBinding, whose listContainer and text views the attachment
     * click listeners toggle.
     */
    public static final class IncomingAttachmentViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final LoadingBinding binding;

        public IncomingAttachmentViewHolder(@NonNull LoadingBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class OutgoingAttachmentViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final LoadingBinding binding;

        public OutgoingAttachmentViewHolder(@NonNull LoadingBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * Rating, comment and call holders all share SequenceActionBinding; their holder type is what
     * tells the row kinds apart.
     */
    public static final class IncomingRatingViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public IncomingRatingViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class OutgoingRatingViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public OutgoingRatingViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class IncomingCommentViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public IncomingCommentViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class OutgoingCallViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public OutgoingCallViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class IncomingCallViewHolder extends ChatTranscriptionViewHolder {

        @NonNull
        public final SequenceActionBinding binding;

        public IncomingCallViewHolder(@NonNull SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }
}

/*
 * Click listener for an outgoing chat transcription message. It flips the visibility of one view
 * in the holder's binding, chosen by the mode fixed at construction.
 */
package app.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewUtils;

public final class ChatTranscriptionClickListener implements View.OnClickListener {
    public final int mode;

    public ChatTranscriptionClickListener(ChatTranscriptionViewHolder.OutgoingMessageViewHolder outgoingMessageViewHolder, int mode) {
        this.mode = mode;
        this.holder = outgoingMessageViewHolder;
    }

    public final ChatTranscriptionViewHolder.OutgoingMessageViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentMode = this.mode;
        ChatTranscriptionViewHolder.OutgoingMessageViewHolder outgoingMessageViewHolder = this.holder;
        // Mode 0 toggles the metadata container; every other mode value toggles the date text, so
        // only 0 is treated specially.
        switch (currentMode) {
            case 0:
                LinearLayout linearLayout = outgoingMessageViewHolder.binding.container;
                // Throws with the given name if the binding's view is null, before any visibility
                // change happens.
                Intrinsics.checkNotNullExpressionValue(linearLayout, "chatTranscriptionOutgoingMeta");
                ViewUtils.toggleVisibility(linearLayout);
                return;
            default:
                TextView textView = outgoingMessageViewHolder.binding.secondText;
                Intrinsics.checkNotNullExpressionValue(textView, "chatTranscriptionOutgoingDate");
                ViewUtils.toggleVisibility(textView);
                return;
        }
    }
}

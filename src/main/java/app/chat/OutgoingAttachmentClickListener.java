/*
 * Toggles part of an outgoing attachment row on click, chosen by kind: kind 0 toggles the
 * binding's listContainer, and any other kind toggles secondText. This differs from the incoming
 * attachment listener, which uses firstText.
 */
package app.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui.ViewUtils;

public final class OutgoingAttachmentClickListener implements View.OnClickListener {

    public final int kind;

    public final ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder holder;

    public OutgoingAttachmentClickListener(ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                final ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder owner = holder;
                final LinearLayout linearLayout = owner.binding.listContainer;
                ViewUtils.toggleVisibility(linearLayout);
                return;
            }
            default:
                // Every kind other than 0 falls through to toggling secondText.
                break;
        }
        final ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder owner = holder;
        final TextView textView = owner.binding.secondText;
        ViewUtils.toggleVisibility(textView);
    }
}

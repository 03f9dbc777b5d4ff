/*
 * Toggles part of an incoming message row on click, chosen by kind: kind 0 toggles the binding's
 * container, and any other kind toggles firstText. Each listener is tied to one holder and one
 * kind, both fixed when it is built.
 */
package app.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui.ViewUtils;

public final class IncomingMessageClickListener implements View.OnClickListener {

    public final int kind;

    public final ChatTranscriptionViewHolder.IncomingMessageViewHolder holder;

    public IncomingMessageClickListener(ChatTranscriptionViewHolder.IncomingMessageViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                final ChatTranscriptionViewHolder.IncomingMessageViewHolder owner = holder;
                final LinearLayout linearLayout = owner.binding.container;
                ViewUtils.toggleVisibility(linearLayout);
                return;
            }
            default:
                // Every kind other than 0 falls through to toggling firstText.
                break;
        }
        final ChatTranscriptionViewHolder.IncomingMessageViewHolder owner = holder;
        final TextView textView = owner.binding.firstText;
        ViewUtils.toggleVisibility(textView);
    }
}

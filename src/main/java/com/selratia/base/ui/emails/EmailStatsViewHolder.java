/*
 * Holds the views of an email statistics row and decides which of them are visible. bindCounts and
 * bindDeliveryStatus each set view text and the stored counts, then call updateVisibility. That
 * method shows each count with its icon only while the count is non-null, and shows the status
 * text only when neither count is present.
 */
package com.selratia.base.ui.emails;

import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;

public final class EmailStatsViewHolder {
    public final TextView clicksCountView;
    public final View clicksIcon;
    public Long clicksCount;
    public final TextView deliveryStatusView;
    public Long opensCount;
    public final TextView opensCountView;
    public final View opensIcon;
    public final View root;

    public EmailStatsViewHolder(View root) {
        this.root = root;
        View opensView = root.findViewById(R.id.email_opens_count);
        this.opensCountView = (TextView) opensView;
        View clicksView = root.findViewById(R.id.email_clicks_count);
        this.clicksCountView = (TextView) clicksView;
        View clicksIconView = root.findViewById(R.id.email_clicks_icon);
        this.clicksIcon = clicksIconView;
        View opensIconView = root.findViewById(R.id.email_opens_icon);
        this.opensIcon = opensIconView;
        this.deliveryStatusView = (TextView) root.findViewById(R.id.email_delivery_status);
    }

    /**
     * Null counts clear their text; for example opens 3 and clicks null shows the opens text and
     * icon and hides both click views.
     */
    public final void bindCounts(Long opens, Long clicks) {
        CharSequence charSequence;
        this.opensCount = opens;
        this.clicksCount = clicks;
        TextView textView = this.opensCountView;
        String str = null;
        if (opens != null) {
            charSequence = opens.toString();
        } else {
            charSequence = null;
        }
        textView.setText(charSequence);
        TextView textView2 = this.clicksCountView;
        if (clicks != null) {
            str = clicks.toString();
        }
        textView2.setText(str);
        updateVisibility();
    }

    public final void bindDeliveryStatus(Integer textResId) {
        CharSequence charSequence;
        TextView textView = this.deliveryStatusView;
        if (textResId != null) {
            charSequence = textView.getContext().getText(textResId.intValue());
        } else {
            charSequence = null;
        }
        // Binding a status clears both stored counts, so the count views get hidden and the status
        // can appear if its text is non-empty; the count texts themselves stay as they were.
        this.clicksCount = null;
        this.opensCount = null;
        textView.setText(charSequence);
        updateVisibility();
    }

    /**
     * Visibility depends only on the stored counts and the status text, so calling this again
     * gives the same result.
     */
    public final void updateVisibility() {
        boolean hasClicks;
        boolean hasOpens;
        boolean hasStatus = true;
        if (this.clicksCount != null) {
            hasClicks = true;
        } else {
            hasClicks = false;
        }
        if (this.opensCount != null) {
            hasOpens = true;
        } else {
            hasOpens = false;
        }
        TextView textView = this.deliveryStatusView;
        // A missing view, null text or empty text all count as no status.
        if (textView == null || textView.getText() == null || textView.getText().length() <= 0) {
            hasStatus = false;
        }
        this.clicksCountView.setVisibility(hasClicks ? View.VISIBLE : View.GONE);
        this.clicksIcon.setVisibility(hasClicks ? View.VISIBLE : View.GONE);
        this.opensCountView.setVisibility(hasOpens ? View.VISIBLE : View.GONE);
        this.opensIcon.setVisibility(hasOpens ? View.VISIBLE : View.GONE);
        if (textView != null) {
            // The delivery status is shown only in place of the counts
            int visibility = 8;
            if (!hasOpens && !hasClicks && hasStatus) {
                visibility = 0;
            }
            textView.setVisibility(visibility);
        }
    }
}

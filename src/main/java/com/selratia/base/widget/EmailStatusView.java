/*
 * A LinearLayout that inflates the email status layout into itself and wraps itself in an
 * EmailStatsViewHolder, exposed through getEmailStatusViewHelper.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selratia.base.R;
import com.selratia.base.ui.emails.EmailStatsViewHolder;

public class EmailStatusView extends LinearLayout {

    public final EmailStatsViewHolder helper;

    public EmailStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.email_status, this);
        // The holder is built after inflation, so the inflated children already exist when it
        // receives this view.
        helper = new EmailStatsViewHolder(this);
    }

    public EmailStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.email_status, this);
        helper = new EmailStatsViewHolder(this);
    }

    public EmailStatsViewHolder getEmailStatusViewHelper() {
        return helper;
    }
}

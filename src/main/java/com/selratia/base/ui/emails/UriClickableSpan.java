/*
 * Clickable text span that opens its URI with a VIEW intent on the given activity and draws the
 * text bold without an underline.
 */
package com.selratia.base.ui.emails;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class UriClickableSpan extends ClickableSpan {
    public final FragmentActivity activity;
    public final Uri uri;

    public UriClickableSpan(FragmentActivity fragmentActivity, Uri uri) {
        this.activity = fragmentActivity;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(this.uri);
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        this.activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after super, which underlines the span, so it turns that underline off.
        textPaint.setUnderlineText(false);
        // Builds on the paint's current typeface so its family is kept, and only the style becomes
        // bold.
        textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.BOLD));
    }
}

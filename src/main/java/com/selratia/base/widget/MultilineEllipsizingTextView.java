package com.selratia.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import mentions.MentionData;
import mentions.NoteContent;
import mentions.MentionRenderer;

/**
 * Text view that ends text cut off by its line limit with an ellipsis; it keeps the mentions of
 * the text it shows and the renderer that draws them.
 */
public final class MultilineEllipsizingTextView extends TextView {
    public List<MentionData> mentions = Collections.emptyList();
    public MentionRenderer mentionHighlighter;

    public MultilineEllipsizingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        init();
    }

    public MultilineEllipsizingTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.END);
        mentionHighlighter = new MentionRenderer(getContext(), true, getTextSize(), getCurrentTextColor(), null, null);
    }

    /**
     * Shows a note with its resolved mentions drawn as spans; the mentions are kept on the view.
     * A null content clears the text.
     */
    public final void setText(final NoteContent content) {
        if (content == null) {
            setText((CharSequence) null);
            return;
        }
        CharSequence text = content.note;
        mentions = content.mentions;
        if (!mentions.isEmpty()) {
            text = mentionHighlighter.applyMentions(text, mentions, false);
        }
        setText(text);
    }
}

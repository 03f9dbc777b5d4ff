/*
 * A LinkifiedTextView that displays text with mentions through a MentionRenderer, without the
 * editing support of the editor. Both constructors call initAttributes, which reads one boolean
 * from the theme and builds the renderer. setTextWithMentions uses that renderer only when
 * mentions are supplied.
 */
package com.selratia.base.ui.mentions;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.selratia.base.StyleableAttributes;
import com.selratia.base.widget.LinkifiedTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import mentions.MentionData;
import mentions.MentionRenderer;

public final class MentionsTextView extends LinkifiedTextView {
    public MentionRenderer mentionsBuilder;

    public MentionsTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        initAttributes(attrs);
    }

    public MentionsTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        initAttributes(attrs);
    }

    public final void initAttributes(final AttributeSet attrs) {
        final TypedArray styled = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttributes.pagerStyleable, 0, 0);
        // Index 0 of the styleable array controls whether mention backgrounds are created; it
        // defaults to true when the attribute is absent.
        final boolean createBackground = styled.getBoolean(0, true);
        styled.recycle();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // No highlight colours are passed, and text size and colour are captured only once here.
        mentionsBuilder = new MentionRenderer(context, createBackground, getTextSize(), getCurrentTextColor(), null, null);
    }

    public final void setTextWithMentions(final CharSequence text, final List<MentionData> mentions) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        // An empty mention list sets the text as given; otherwise the renderer is required, and a
        // missing one throws.
        if (mentions.isEmpty()) {
            setText(text);
        } else {
            MentionRenderer builder = mentionsBuilder;
            if (builder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mentionsSpannableBuilder");
                throw null;
            }
            setText(builder.applyMentions(text, mentions, true));
        }
    }
}

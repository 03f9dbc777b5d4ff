/*
 * A FrameLayout that inflates the rich-text toolbar layout into itself and wires its mention
 * button. Both constructors inflate the same layout and attach the same click handler. Callers
 * register an AddMentionClickListener through setOnAddMentionClickListener, which stores it in
 * addMentionListener.
 */
package com.selratia.base.ui.mentions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import app.list.items.ViewClickListener;

public final class RichTextEditorToolbar extends FrameLayout {
    public static final int DEFAULT_STYLE;
    /**
     * Set only by setOnAddMentionClickListener and not read within this class.
     */
    public AddMentionClickListener addMentionListener;

    static {
        DEFAULT_STYLE = 0;
    }

    public interface AddMentionClickListener {
        void onAddMentionClick();
    }

    public RichTextEditorToolbar(final Context context, final AttributeSet attrs) {
        // This constructor passes 0 as the default style attribute.
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(getContext(), R.layout.rich_text_editor_toolbar, this);
        // The click handler is a ViewClickListener built with index 3 and this toolbar.
        findViewById(R.id.mention_button).setOnClickListener(new ViewClickListener(3, this));
    }

    public RichTextEditorToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(getContext(), R.layout.rich_text_editor_toolbar, this);
        findViewById(R.id.mention_button).setOnClickListener(new ViewClickListener(3, this));
    }

    public final void setOnAddMentionClickListener(final AddMentionClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        addMentionListener = listener;
    }
}

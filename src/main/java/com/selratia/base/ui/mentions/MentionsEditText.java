/*
 * An EditText that shows mentions as spans built by a MentionRenderer and keeps each mention whole
 * while editing. Both constructors call initAttributes, which reads highlight colours from the
 * theme and builds the renderer. insertMention and setTextWithMentions both depend on that
 * renderer. onCreateInputConnection wraps the keyboard connection in MentionsInputConnection, so a
 * backspace on a mention removes the whole mention and leaves the cursor where it began. Once a
 * CursorListener is set, it receives the selection start on every selection change.
 */
package com.selratia.base.ui.mentions;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.content.res.TypedArray;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.selratia.base.StyleableAttributes;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import mentions.MentionData;
import mentions.MentionImageSpan;
import mentions.MentionRenderer;

import kotlin.text.StringsKt;

import checks.Preconditions;

public final class MentionsEditText extends EditText {
    /**
     * Null until setCursorListener is called, so selection changes before that are not reported.
     */
    public CursorListener cursorListener;
    /**
     * Set by initAttributes in both constructors; insertMention and setTextWithMentions throw
     * UninitializedPropertyAccessException if it is null when they need it.
     */
    public MentionRenderer mentionsBuilder;

    public MentionsEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        initAttributes(attrs);
    }

    public MentionsEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        initAttributes(attrs);
    }

    // Inserts the mention at the cursor, padding it with spaces where it would touch neighbouring text.
    public final void insertMention(final MentionData mention) {
        // The span is attached to the bare key text before any padding; because it is exclusive at
        // both ends, spaces inserted at position 0 or appended later stay outside it.
        final SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(mention.key);
        MentionRenderer mentionRenderer = mentionsBuilder;
        if (mentionRenderer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mentionsSpannableBuilder");
            throw null;
        }
        ssb.setSpan(mentionRenderer.createMentionSpan(mention.value, mention.highlighted), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A leading space is added only when the cursor is not at the start and the character
        // before it is not whitespace. Example: text "hi" with the cursor at 2 becomes "hi " + key
        // + " ", with the span over just the key.
        if (getSelectionStart() != 0 && !Preconditions.isWhitespace(getEditableText().charAt(getSelectionStart() - 1))) {
            ssb.insert(0, " ");
        }
        // A trailing space is added at the end of the text, or when the next character is not a
        // plain space; the short-circuit keeps charAt from reading past the end.
        if (getSelectionStart() >= getEditableText().length() || getEditableText().charAt(getSelectionStart()) != ' ') {
            ssb.append(" ");
        }
        // Replacing from selectionStart to selectionStart inserts the mention at the cursor
        // without removing any selected text.
        setTextKeepState(getEditableText().replace(getSelectionStart(), getSelectionStart(), ssb, 0, ssb.length()));
    }

    public final boolean hasMentions() {
        Editable text = getEditableText();
        Intrinsics.checkNotNullExpressionValue(text, "getEditableText(...)");
        Object[] imageSpans = text.getSpans(0, text.length() - 1, MentionImageSpan.class);
        Intrinsics.checkNotNullExpressionValue(imageSpans, "getSpans(...)");
        // True when at least one MentionImageSpan lies in the queried range; the ternary pair
        // reduces to imageSpans.length != 0.
        return ((imageSpans.length == 0) ? 1 : 0) == 0;
    }

    public final void initAttributes(final AttributeSet attrs) {
        Context context = getContext();
        // -1 marks a highlight colour that was not set
        final TypedArray styled = context.getTheme().obtainStyledAttributes(attrs, StyleableAttributes.navigationStyleable, 0, 0);
        // Index 1 of the styleable array is read as the user highlight and index 0 as the custom
        // one; both are read before recycle, after which the TypedArray must not be used. A colour
        // equal to -1 (opaque white, 0xFFFFFFFF) also becomes null.
        final Integer userHighlight = styled.getColor(1, -1);
        final Integer userHighlightOrNull = userHighlight != -1 ? userHighlight : null;
        final Integer customHighlight = styled.getColor(0, -1);
        styled.recycle();
        final Integer customHighlightOrNull = customHighlight != -1 ? customHighlight : null;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // Text size and colour are captured once here, so later changes to them do not reach the
        // renderer.
        mentionsBuilder = new MentionRenderer(context2, true, getTextSize(), getCurrentTextColor(), userHighlightOrNull, customHighlightOrNull);
    }

    public final void setTextWithMentions(final String text, final List<MentionData> mentions) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        // With no mentions, the plain text is set and the renderer is not touched.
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

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        Intrinsics.checkNotNullExpressionValue(connection, "onCreateInputConnection(...)");
        // Every connection handed to the keyboard is wrapped, so backspaces go through
        // MentionsInputConnection.
        return new MentionsInputConnection(connection);
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        CursorListener listener = cursorListener;
        if (listener != null) {
            listener.onCursorMoved(selStart);
        }
    }

    public final void setCursorListener(CursorListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        cursorListener = listener;
        // The current position is reported at once, so the listener does not wait for the first
        // move.
        listener.onCursorMoved(getSelectionStart());
    }

    // Deletes a mention as a whole when backspace hits it, then moves the cursor to where it started.
    public final class MentionsInputConnection extends InputConnectionWrapper {
        /**
         * Span start recorded by a mention deletion and consumed by the next setSelection call.
         */
        public Integer pendingSelection;

        public MentionsInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a single-character backspace with text before the cursor is examined; every
            // other deletion passes through unchanged.
            if ((beforeLength == 1 && afterLength == 0) && getSelectionStart() > 0) {
                Object[] spans = getEditableText().getSpans(getSelectionStart() - 1, getSelectionStart(), ImageSpan.class);
                Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
                // A mention is handled only when exactly one ImageSpan covers the character before
                // the cursor; with none or several, a normal one-character delete runs.
                ImageSpan imageSpan = (ImageSpan) (spans.length == 1 ? spans[0] : null);
                if (imageSpan == null) {
                    return super.deleteSurroundingText(beforeLength, afterLength);
                }
                pendingSelection = Integer.valueOf(getEditableText().getSpanStart(imageSpan));
                // The delete length becomes the span's length. Example: with a mention spanning 3
                // to 8 and the cursor at 8, 5 characters are deleted and 3 is stored as the
                // pending selection.
                return super.deleteSurroundingText(getEditableText().getSpanEnd(imageSpan) - getEditableText().getSpanStart(imageSpan), afterLength);
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public final boolean setSelection(int start, int end) {
            Integer num = pendingSelection;
            if (num != null) {
                int selectionStart = num.intValue();
                // Cleared before use, so only one setSelection call is redirected; later calls
                // keep their own range.
                pendingSelection = null;
                return super.setSelection(selectionStart, selectionStart);
            }
            return super.setSelection(start, end);
        }
    }

    public interface CursorListener {
        /**
         * Receives the selection start offset.
         */
        void onCursorMoved(int i);
    }
}

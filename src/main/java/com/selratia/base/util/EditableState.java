/*
 * Parses a format template once for "%s" and "%N$s" placeholders, keeps up to 32 parsed templates
 * in a shared Guava loading cache, and turns a template plus arguments into styled text. format
 * copies the literal text between placeholders and inserts each argument's text, wrapping any
 * argument that carries a ClickAction in a ClickSpan. A ClickSpan forwards the tap with the
 * clicked view's context and draws fake bold text without an underline. Only the "s" conversion is
 * recognised, so sequences such as "%d" are copied through as literal text.
 */
package com.selratia.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.common.cache.CacheLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.common.base.Strings;

public final class EditableState {
    public static final com.google.common.cache.LoadingCache CACHE;
    /**
     * Group 1 holds the optional 1-based position digits: "%2$s" yields "2", while "%s" yields
     * null.
     */
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("%(?:([0-9]+)\\$)?s");
    public final ArrayList<Placeholder> placeholders;
    public final String template;

    public interface ClickAction {
        void onClick(Context context);
    }

    static {
        com.google.common.cache.CacheBuilder cVarA = com.google.common.cache.CacheBuilder.newBuilder();
        cVarA.maximumSize(32L);
        // Once 32 templates are cached, older entries are evicted; the loader just parses the key.
        CACHE = cVarA.build(new CacheLoader() {
            @Override
            public Object load(Object templateText) throws Exception {
                return new EditableState((String) templateText);
            }
        });
    }

    public EditableState(String templateText) {
        this.template = templateText;
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(templateText);
        ArrayList foundPlaceholders = new ArrayList();
        while (matcher.find()) {
            String strGroup = matcher.group(1);
            // Explicit positions are stored 0-based, so "%3$s" later reads argumentArr[2]; a null
            // index marks a sequential placeholder.
            foundPlaceholders.add(new Placeholder(matcher.start(), matcher.end(), Strings.isNullOrEmpty(strGroup) ? null : Integer.valueOf(Integer.valueOf(strGroup).intValue() - 1)));
        }
        this.placeholders = foundPlaceholders;
    }

    /**
     * Repeated calls with the same text reuse the parsed instance while it stays cached.
     */
    public static EditableState get(String templateText) {
        return (EditableState) CACHE.getUnchecked(templateText);
    }

    /**
     * Example: "Hi %s, %1$s and %s" with arguments A and B gives "Hi A, A and B", because the
     * explicit %1$s leaves the counter at 1. Too few arguments throws
     * ArrayIndexOutOfBoundsException; extra ones are ignored.
     */
    public final SpannableStringBuilder format(Argument... argumentArr) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Iterator<Placeholder> it = this.placeholders.iterator();
        int copiedUpTo = 0;
        int nextSequentialIndex = 0;
        while (it.hasNext()) {
            Placeholder next = it.next();
            spannableStringBuilder.append((CharSequence) this.template.substring(copiedUpTo, next.start));
            Integer explicitIndex = next.argIndex;
            int argumentIndex;
            int followingSequentialIndex;
            // An explicit position does not advance the sequential argument counter.
            if (explicitIndex != null) {
                argumentIndex = explicitIndex.intValue();
                followingSequentialIndex = nextSequentialIndex;
            } else {
                argumentIndex = nextSequentialIndex;
                followingSequentialIndex = nextSequentialIndex + 1;
            }
            Argument argument = argumentArr[argumentIndex];
            spannableStringBuilder.append(argument.text);
            // Measured after the append so the span covers exactly the inserted text; empty text
            // gives a zero-length span.
            int spanStart = spannableStringBuilder.length() - argument.text.length();
            int spanEnd = spannableStringBuilder.length();
            if (argument.action != null) {
                ClickSpan clickSpan = new ClickSpan(argument.action);
                spannableStringBuilder.setSpan(clickSpan, spanStart, spanEnd, 0);
            }
            copiedUpTo = next.end;
            nextSequentialIndex = followingSequentialIndex;
        }
        // Copies the literal text after the last placeholder, or the whole template when none was
        // found.
        if (copiedUpTo < this.template.length()) {
            spannableStringBuilder.append((CharSequence) this.template.substring(copiedUpTo, this.template.length()));
        }
        return spannableStringBuilder;
    }

    public static final class Placeholder {
        public final Integer argIndex;
        public final int end;
        public final int start;

        public Placeholder(int placeholderStart, int placeholderEnd, Integer placeholderArgIndex) {
            this.start = placeholderStart;
            this.end = placeholderEnd;
            this.argIndex = placeholderArgIndex;
        }
    }

    public static final class ClickSpan extends ClickableSpan {
        public final ClickAction action;

        public ClickSpan(ClickAction clickAction) {
            this.action = clickAction;
        }

        @Override // android.text.style.ClickableSpan
        public final void onClick(View view) {
            this.action.onClick(view.getContext());
        }

        @Override // android.text.style.CharacterStyle
        public final void updateDrawState(TextPaint textPaint) {
            // super is not called, so the default link color is not applied; the text only becomes
            // bold and loses the underline.
            textPaint.setFakeBoldText(this.action != null);
            textPaint.setUnderlineText(false);
        }
    }

    public static final class Argument {
        /**
         * Left null for plain text; set it after construction to make the argument clickable.
         */
        public ClickAction action;
        public final CharSequence text;

        public Argument(CharSequence text) {
            this.text = text;
        }
    }
}

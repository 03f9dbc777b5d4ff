package com.selratia.base.util;

import android.text.style.ClickableSpan;

/**
 * A text with an optional clickable span over the characters from start to end.
 */
public final class ClickableRange {
    public final String text;
    public final ClickableSpan span;
    public final int start;
    public final int end;

    public ClickableRange(String text, ClickableSpan span, int start, int end) {
        this.text = text;
        this.span = span;
        this.start = start;
        this.end = end;
    }
}

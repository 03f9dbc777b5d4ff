/*
 * Wraps another span factory so each span it makes is returned inside an ItalicSpan.
 */
package app.markdown;

import android.text.style.LeadingMarginSpan;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public final class LeadingMarginSpanFactory implements SpanFactory {
    public final SpanFactory delegate;

    public LeadingMarginSpanFactory(SpanFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration configuration, RenderProps props) {
        // The delegate must return a single LeadingMarginSpan; an array or any other type throws
        // ClassCastException.
        return new ItalicSpan((LeadingMarginSpan) this.delegate.getSpans(configuration, props));
    }
}

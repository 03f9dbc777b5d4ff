/*
 * Builds a HeadingLeadingMarginSpan for each heading from the current theme and heading level.
 */
package app.markdown;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public final class HeadingSpanFactory implements SpanFactory {
    @Override // SpanFactory
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration configuration, RenderProps props) {
        // require fails if the level was not stored in props, which BlockRenderer does during the
        // heading visit.
        int level = io.noties.markwon.core.CoreProps.HEADING_LEVEL.require(props).intValue();
        io.noties.markwon.core.MarkwonTheme theme = configuration.theme();
        return new HeadingLeadingMarginSpan(theme, level);
    }
}

/*
 * Base Markwon plugin that installs this package's visitors for soft breaks, headings and
 * paragraphs, and swaps in the heading and italic block quote span factories.
 */
package app.markdown;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.SpanFactory;

import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;

public abstract class MarkdownConfig extends io.noties.markwon.AbstractMarkwonPlugin {
    /**
     * Passed to ParagraphRenderer as its trailingBreak flag.
     */
    public final boolean tightList;

    public MarkdownConfig(boolean tightList) {
        this.tightList = tightList;
    }

    @Override
    public final void configureVisitor(MarkwonVisitor.Builder builder) {
        builder.on(SoftLineBreak.class, BlockRenderer.THEMATIC_BREAK);
        builder.on(org.commonmark.node.Heading.class, BlockRenderer.HEADING);
        builder.on(Paragraph.class, new ParagraphRenderer<>(this.tightList));
    }

    @Override
    public final void configureSpansFactory(io.noties.markwon.MarkwonSpansFactory.Builder builder) {
        builder.setFactory(org.commonmark.node.Heading.class, new HeadingSpanFactory());
        // Must run after a plugin that registers a block quote factory, such as CorePlugin; if
        // none is set this throws NullPointerException naming BlockQuote.
        SpanFactory blockQuoteFactory = builder.getFactory(org.commonmark.node.BlockQuote.class);
        if (blockQuoteFactory != null) {
            builder.setFactory(org.commonmark.node.BlockQuote.class, new LeadingMarginSpanFactory(blockQuoteFactory));
            return;
        }
        throw new NullPointerException(org.commonmark.node.BlockQuote.class.getName());
    }
}

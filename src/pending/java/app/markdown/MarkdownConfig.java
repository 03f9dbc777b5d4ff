package app.markdown;

import et.k_2;
import et.n_2;

import tw.t_2;
import tw.u_2;

public abstract class MarkdownConfig extends et.a_2 {
    public final boolean tightList;

    public MarkdownConfig(boolean tightList) {
        this.tightList = tightList;
    }

    @Override // et.a_2
    public final void c(k_2.a_2 builder) {
        builder.a(u_2.class, BlockRenderer.THEMATIC_BREAK);
        builder.a(tw.i_2.class, BlockRenderer.HEADING);
        // Despite the field name, this flag controls whether paragraphs add an extra break.
        builder.a(t_2.class, new ParagraphRenderer<>(this.tightList));
    }

    @Override // et.a_2
    public final void d(et.i_2.a_2 builder) {
        builder.a(tw.i_2.class, new HeadingSpanFactory());
        // Block quote spans are wrapped, not replaced, so a core plugin must already have
        // registered one, otherwise this throws.
        n_2 blockQuoteFactory = (n_2) builder.a.get(tw.b_2.class);
        if (blockQuoteFactory != null) {
            builder.a(tw.b_2.class, new LeadingMarginSpanFactory(blockQuoteFactory));
            return;
        }
        throw new NullPointerException(tw.b_2.class.getName());
    }
}

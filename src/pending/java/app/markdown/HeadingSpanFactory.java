package app.markdown;

import et.m_2;
import et.n_2;

public final class HeadingSpanFactory implements n_2 {
    @Override // et.n_2
    public final Object a(et.f_2 configuration, m_2 props) {
        // Heading level is read from render props, so the heading renderer has to set it before
        // spans are built.
        int level = ft.e_2.d.a(props).intValue();
        ft.f_2 theme = configuration.a;
        return new HeadingLeadingMarginSpan(theme, level);
    }
}

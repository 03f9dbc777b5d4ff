package app.markdown;

import android.text.style.LeadingMarginSpan;

import et.m_2;
import et.n_2;

/**
 * Wraps whatever span the inner factory produces in ItalicSpan; that span must implement
 * LeadingMarginSpan or the cast fails.
 */
public final class LeadingMarginSpanFactory implements n_2 {
    public final n_2 delegate;

    public LeadingMarginSpanFactory(n_2 delegate) {
        this.delegate = delegate;
    }

    @Override // et.n_2
    public final Object a(et.f_2 configuration, m_2 props) {
        return new ItalicSpan((LeadingMarginSpan) this.delegate.a(configuration, props));
    }
}

package app.ui.attributes;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import nv.m_2;

/**
 * Lets through only search terms that are not blank, so whitespace-only input is dropped.
 */
public final class NonBlankFilter extends l_2 implements ev.l_2
{
    public static final NonBlankFilter INSTANCE;

    @Override
    public final Object invoke(final Object o) {
        final String s = (String)o;
        k_2.c((Object)s);
        // w0 is read here as the blank check; the result is inverted to keep non-blank terms.
        return true ^ m_2.w0((CharSequence)s);
    }

    static {
        INSTANCE = new NonBlankFilter(1);
    }

    public NonBlankFilter(final int arity) {
        super(arity);
    }
}

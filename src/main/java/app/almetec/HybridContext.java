/*
 * Pairs an AdHocSource with an optional ListDataSource representation as an immutable value.
 * withRepresentation derives a copy that has a new representation, and equality and hashing cover
 * both fields.
 */
package app.almetec;

import app.working.representation.ListDataSource;

public final class HybridContext {
    public final AdHocSource source;
    public final ListDataSource representation;

    public static HybridContext withRepresentation(HybridContext context, ListDataSource representation) {
        // The existing source reference is reused, not copied.
        return new HybridContext(context.source, representation);
    }

    public HybridContext(AdHocSource source, ListDataSource representation) {
        this.source = source;
        this.representation = representation;
    }

    /**
     * Only bit 0 of defaultsMask is checked: a mask of 1 drops the given source to null, while 0
     * or 2 keep it. The representation is always null here.
     */
    public HybridContext(AdHocSource source, int defaultsMask) {
        this.source = (defaultsMask & 1) != 0 ? null : source;
        this.representation = null;
    }

    public HybridContext() {
        this.source = null;
        this.representation = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HybridContext)) {
            return false;
        }
        HybridContext context = (HybridContext)other;
        // Both fields are compared by reference identity, not with equals.
        return this.source == context.source && this.representation == context.representation;
    }

    @Override
    public final int hashCode() {
        return (this.source != null ? this.source.hashCode() : 0) * 31 +
                (this.representation != null ? this.representation.hashCode() : 0);
    }
    @Override
    public final String toString() {
        return "HybridContext(source=" + this.source + ", representation=" + this.representation + ')';
    }
}

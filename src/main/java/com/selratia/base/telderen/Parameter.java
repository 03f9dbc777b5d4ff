/*
 * Abstract parcelable base for filter parameters that an ExtendedOperationVisitor dispatches on
 * through accept.
 */
package com.selratia.base.telderen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selratia.base.util.kotlin.BaseParcelable;
import filters.ExtendedOperationVisitor;

public abstract class Parameter implements BaseParcelable {
    protected Parameter() {
    }

    /**
     * Subclasses call this with null, as StartsWith does; the marker is ignored and the protected
     * constructor runs.
     */
    public Parameter(DefaultConstructorMarker marker) {
        this();
    }

    public abstract <T> T accept(ExtendedOperationVisitor<T> extendedOperationVisitor);

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * The abstract base of filter operations: each is parcelable and passes itself to an
 * OperationVisitor through accept, and describeContents returns 0 unless a subclass overrides it.
 */
package com.selratia.base.telderen;

import com.selratia.base.util.kotlin.BaseParcelable;
import filters.OperationVisitor;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Operation implements BaseParcelable {
    public Operation(DefaultConstructorMarker marker) {
        this();
    }

    private Operation() {
    }

    public abstract <T> T accept(OperationVisitor<T> operationVisitor);

    @Override
    public int describeContents() {
        return 0;
    }
}

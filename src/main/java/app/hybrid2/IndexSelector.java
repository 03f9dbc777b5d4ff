package app.hybrid2;

import app.visits.geo.ActivityResult;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Selects by a fixed index. Kind 0 picks the entry at the index from a list (one request's entry
 * from the results of all requests); kind 1 tells whether an activity result has the index as
 * its request code.
 */
public final class IndexSelector extends Lambda implements Function1 {
    public final int index;
    public final int kind;

    public IndexSelector(int index, int kind) {
        super(1);
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ((List) obj).get(this.index);
            case 1:
                return Boolean.valueOf(((ActivityResult) obj).requestCode == this.index);
            default:
                throw new IllegalArgumentException("Unknown selector kind " + this.kind);
        }
    }
}

package work.constraints;

import kotlin.jvm.internal.Intrinsics;

import n2.i_2;

public final class WorkConstraintsTracker {

    public static final int DEFAULT_VALUE;

    static {
        // The tag built below is checked for null but never stored.
        DEFAULT_VALUE = 0;
        String tag = i_2.d("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
    }
}

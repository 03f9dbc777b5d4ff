/*
 * Counts how many items of a list lie inside a fixed viewport, using the predicate ViewPortInfoKt
 * builds from it. Both variants run the same count, so the variant does not change the result.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.map.ViewPortInfo;
import com.google.common.base.Function;

import java.util.Collection;
import java.util.List;

public final class MatchingCountFunction implements Function {

    public final int variant;
    public final ViewPortInfo viewPortInfo;

    public MatchingCountFunction(ViewPortInfo viewPortInfo, int variant) {
        this.variant = variant;
        this.viewPortInfo = viewPortInfo;
    }

    @Override
    public final Object apply(Object input) {
        int variant = this.variant;
        List list = (List) input;
        switch (variant) {
            case 0: {
                ViewPortInfo viewPortInfo = this.viewPortInfo;
                Intrinsics.checkNotNullParameter(viewPortInfo, "$viewPortInfo");
                Intrinsics.checkNotNull(list);
                Iterable iterable = (Iterable) list;
                // The predicate is built once per call and applied to each element; its result is
                // cast to Boolean, so it must return a non-null Boolean.
                Function1 inViewport = ViewPortInfoKt.containsPredicate(viewPortInfo);
                boolean isCollection = iterable instanceof Collection;
                int total = 0;
                // An empty collection skips the loop and gives 0; an iterable that is not a
                // Collection is always walked.
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    for (Object element : iterable) {
                        // After each increment the counter is checked for wrap-around, so passing
                        // Integer.MAX_VALUE throws through throwCountOverflow. For example, three
                        // items with two inside the viewport give 2.
                        if ((Boolean) inViewport.invoke(element) && ++total < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                return total;
            }
            default: {
                ViewPortInfo viewPortInfo = this.viewPortInfo;
                Intrinsics.checkNotNullParameter(viewPortInfo, "$viewPortInfo");
                Intrinsics.checkNotNull(list);
                Iterable iterable = (Iterable) list;
                Function1 inViewport = ViewPortInfoKt.containsPredicate(viewPortInfo);
                boolean isCollection = iterable instanceof Collection;
                int total = 0;
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    for (Object element : iterable) {
                        if ((Boolean) inViewport.invoke(element) && ++total < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                return total;
            }
        }
    }
}

/*
 * A single-argument Kotlin function that turns a list of WorkingList items into a new filtered
 * ArrayList; SmartListRepository maps each emission of the cached list stream through the shared
 * INSTANCE.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.WorkingList;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only lists the app supports (is_supported), preserving order.
 */
public final class PendingSyncFilter extends Lambda implements Function1 {
        public static final PendingSyncFilter INSTANCE = new PendingSyncFilter(1);

        @Override
        public Object invoke(final Object p1) {
            List list = (List) p1;
            // A null input throws here. An empty input yields a new empty list, and the input list
            // itself is never returned or changed.
            Intrinsics.checkNotNull(list);
            ArrayList filtered = new ArrayList<>();
            for (Object item : (Iterable) list) {
                // Each element is cast to WorkingList, so an element of any other type throws
                // ClassCastException.
                if (((WorkingList) item).isSupported()) {
                    filtered.add(item);
                }
            }
            return filtered;
        }

        public PendingSyncFilter(int arity) {
            super(arity);
        }
    }

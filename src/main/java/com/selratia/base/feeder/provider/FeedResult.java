/*
 * Models the outcome of a feed load as one of three cases: an empty result, a failure, or a
 * success carrying a list of items; ResultUnwrapper turns each case into a plain list.
 */
package com.selratia.base.feeder.provider;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import app.timeline.TimelineEntry;

public abstract class FeedResult<T extends TimelineEntry> {

    /**
     * Carries no data and does not override equals, so instances compare by identity.
     */
    public static final class Empty<T extends TimelineEntry> extends FeedResult<T> {
    }

    public static final class Failure<T extends TimelineEntry> extends FeedResult<T> {
    }

    public static final class Success<T extends TimelineEntry> extends FeedResult<T> {
        public final ArrayList items;

        public Success(ArrayList arrayList) {
            this.items = arrayList;
        }

        /**
         * Two successes are equal when their item lists are equal, element by element.
         */
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Success)) {
                return false;
            }
            Success success = (Success) object;
            return Intrinsics.areEqual(this.items, success.items);
        }

        public final int hashCode() {
            return this.items.hashCode();
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Success(items=");
            sb2.append(this.items);
            sb2.append(')');
            return sb2.toString();
        }
    }
}

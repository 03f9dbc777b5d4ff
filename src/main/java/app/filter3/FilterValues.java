/*
 * Models a filter's current selection as one of five value shapes: a with/without mode, a from/to
 * range, a single value, a list with an any/all mode, and a list with an exact/contains mode. Each
 * shape's matches() reports whether it equals the default selection for its kind. It does so by
 * comparing against shared constants built once when the class is initialised. Each shape defines
 * equality, hashing and toString from its own fields, so two selections with the same contents
 * compare equal.
 */
package app.filter3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterValues {
    /**
     * Returns true when this selection equals the default (empty) selection of its kind.
     */
    public abstract boolean matches();


    /**
     * A null value means no mode is chosen, which is the default for this kind.
     */
    public static final class WithWithoutValue extends FilterValues {
        public final DateFilterMode value;


        public WithWithoutValue(DateFilterMode value) {
            this.value = value;
        }


        @Override
        public boolean matches() {
            return this.value == null;
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FilterValues.WithWithoutValue)) {
                return false;
            } else {
                FilterValues.WithWithoutValue that = (FilterValues.WithWithoutValue) other;
                // Modes are compared by reference identity with ==, not by equals().
                return this.value == that.value;
            }
        }


        public int hashCode() {
            // A null mode hashes to 0, which agrees with equals() treating two null modes as
            // equal.
            return this.value == null ? 0 : this.value.hashCode();
        }


        public String toString() {
            return "WithWithoutValue(value=" + (Object) this.value + ")";
        }
    }

    /**
     * Either bound may be null, and the default openRange has both bounds null.
     */
    public static final class RangeValues<T> extends FilterValues {
        public final T from;
        public final T to;

        public RangeValues(T from, T to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public boolean matches() {
            // This is true only when both bounds are null. For example, from=null with to=5 gives
            // false. Intrinsics.areEqual counts two nulls as equal.
            return Intrinsics.areEqual(this.from, openRange.from) && Intrinsics.areEqual(this.to, openRange.to);
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FilterValues.RangeValues)) {
                return false;
            } else {
                // Because of erasure this is a raw cast, so ranges with different T are compared
                // by their bounds alone.
                FilterValues.RangeValues that = (FilterValues.RangeValues) other;
                if (!Intrinsics.areEqual(this.from, that.from)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.to, that.to);
                }
            }
        }


        public int hashCode() {
            // For example, bounds hashing to 2 and 3 give 2*31+3 = 65, and a null bound
            // contributes 0.
            return ((this.from == null ? 0 : this.from.hashCode()) * 31 + (this.to == null ? 0 : this.to.hashCode()));
        }


        public String toString() {
            return "Range(from=" + this.from + ", to=" + this.to + ')';
        }
    }

    public static final class SingleValue<T> extends FilterValues {
        public final T value;

        public SingleValue(T value) {
            this.value = value;
        }

        @Override
        public boolean matches() {
            // Since nullValue holds null, this is true only when value is null.
            return Intrinsics.areEqual(this.value, nullValue.value);
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FilterValues.SingleValue)) {
                return false;
            } else {
                FilterValues.SingleValue that = (FilterValues.SingleValue) other;
                return Intrinsics.areEqual(this.value, that.value);
            }
        }


        public int hashCode() {
            return this.value == null ? 0 : this.value.hashCode();
        }


        public String toString() {
            return "SingleValue(value=" + this.value + ')';
        }
    }

    public static final class AnyAllValues<T> extends FilterValues {
        public final List<T> values;
        public final MatchMode anyAll;

        public AnyAllValues(List<? extends T> values, MatchMode anyAll) {
            // The unchecked cast keeps the caller's list object rather than copying it, so later
            // changes to that list show up here.
            this.values = (List<T>) values;
            this.anyAll = anyAll;
        }

        @Override
        public boolean matches() {
            // Null entries are ignored when comparing against the default selection.
            Collection<T> nonNullValues = new ArrayList<>();
            // values must be non-null, because both this loop and hashCode() dereference it.
            for (T item : this.values) {
                if (item != null) {
                    nonNullValues.add(item);
                }
            }
            // The default list is empty, so this is true for an empty list or one holding only
            // nulls; for example, [null, null] filters to [] and matches. The anyAll mode is not
            // consulted. List.equals compares elements, so an ArrayList can equal the Kotlin empty
            // list.
            return nonNullValues.equals(anyAllValues.values);
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FilterValues.AnyAllValues)) {
                return false;
            } else {
                FilterValues.AnyAllValues that = (FilterValues.AnyAllValues) other;
                // Nulls are not filtered here, so [null] and [] are unequal even though both
                // match().
                if (!Intrinsics.areEqual(this.values, that.values)) {
                    return false;
                } else {
                    return this.anyAll == that.anyAll;
                }
            }
        }


        public int hashCode() {
            // An empty list hashes to 1 under the List contract, so an empty list with a null mode
            // hashes to 31.
            return (this.values.hashCode() * 31 + (this.anyAll == null ? 0 : this.anyAll.hashCode()));
        }


        public String toString() {
            return "AnyAllValues(values=" + (Object) this.values + ", anyAll=" + (Object) this.anyAll + ")";
        }
    }

    public static final class ExactContainsValues<T> extends FilterValues {
        public final List<T> values;
        public final ExactContains exactContains;

        public ExactContainsValues(List<? extends T> values, ExactContains exactContains) {
            // The unchecked cast keeps the caller's list object rather than copying it.
            this.values = (List<T>) values;
            this.exactContains = exactContains;
        }

        @Override
        public boolean matches() {
            // Null entries are ignored when comparing against the default selection.
            Collection<T> nonNullValues = new ArrayList<>();
            for (T item : this.values) {
                if (item != null) {
                    nonNullValues.add(item);
                }
            }
            // This has the same rule as AnyAllValues: only non-null entries count, and the
            // exactContains mode is ignored.
            return nonNullValues.equals(exactContainsValues.values);
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FilterValues.ExactContainsValues)) {
                return false;
            } else {
                FilterValues.ExactContainsValues that = (FilterValues.ExactContainsValues) other;
                if (!Intrinsics.areEqual(this.values, that.values)) {
                    return false;
                } else {
                    // The exactContains mode is compared by reference identity.
                    return this.exactContains == that.exactContains;
                }
            }
        }


        public int hashCode() {
            return (this.values.hashCode() * 31 + (this.exactContains == null ? 0 : this.exactContains.hashCode()));
        }


        public String toString() {
            return "ExactContainsValues(values=" + (Object) this.values + ", exactContains=" + (Object) this.exactContains + ")";
        }
    }

    /**
     * This static initializer runs before the static block below, in textual order.
     */
    public static final SingleValue nullValue = new SingleValue((Object) null);
    public static final AnyAllValues<Object> anyAllValues;
    public static final ExactContainsValues<Object> exactContainsValues;
    public static final RangeValues openRange;

    static {
        // Every matches() implementation reads these defaults, so they must be assigned before any
        // matches() call. Both list defaults have an empty list and a null mode.
        anyAllValues = new AnyAllValues(kotlin.collections.CollectionsKt.emptyList(), (MatchMode) null);
        exactContainsValues = new ExactContainsValues(kotlin.collections.CollectionsKt.emptyList(), (ExactContains) null);
        openRange = new RangeValues((Object) null, (Object) null);
    }
}

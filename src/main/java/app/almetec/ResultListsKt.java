/*
 * Helpers for iterables of Result values. They split the results into successes and failures, or
 * fold them into one Result. Each keeps input order and builds a new ArrayList.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResultListsKt {
    /**
     * Returns the unwrapped values of the Success elements only; Failures and any other objects
     * are skipped.
     */
    public static final ArrayList successes(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof Result.Success) {
                arrayList.add(next);
            }
        }
        // A second pass unwraps the Successes filtered above, and an empty input gives an empty
        // list.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((Result.Success) it2.next()).value);
        }
        return arrayList2;
    }

    /**
     * Unlike successes, this returns the Failure objects whole, not unwrapped.
     */
    public static final ArrayList failures(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof Result.Failure) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Turns the results into one: the first Failure in input order, or a Success holding every
     * unwrapped value in input order.
     */
    public static final Result sequence(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        ArrayList values = new ArrayList();
        Iterator it = iterable.iterator();
        // Stops at the first Failure and reads no further elements. Any element that is not a
        // Failure is cast to Result.Success, so a non-Result element throws ClassCastException. An
        // empty input yields a Success of an empty list. For example, [Success(1), Failure f,
        // Success(2)] returns f.
        while (it.hasNext()) {
            Result result = (Result) it.next();
            if (result instanceof Result.Failure) {
                return result;
            }
            values.add(((Result.Success) result).value);
        }
        return new Result.Success(values);
    }
}

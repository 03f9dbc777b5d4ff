/*
 * Collects the latest values from combineLatest into an ArrayList of Integers in source order;
 * every element must be an Integer, or the cast fails.
 */
package app.dashboard;

import java.util.ArrayList;

public final class ToIntegerList<R> implements rx.functions.FuncN {
    public static final ToIntegerList INSTANCE = new ToIntegerList<>();

    public ToIntegerList() {
    }

    @Override
    public final Object call(Object[] objArr) {
        Object[] objArr2 = objArr;
        ArrayList arrayList = new ArrayList(objArr2.length);
        for (Object obj : objArr2) {
            arrayList.add((Integer) obj);
        }
        return arrayList;
    }
}

/*
 * Tags a list with a fixed Boolean by returning Pair(flag, list). Both classId branches build the
 * same pair, so flag true and list [a, b] give (true, [a, b]). VelraFenConditionalLoader uses it
 * to keep its switch value beside each emitted list.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import java.util.List;

public final class FlagListPairer extends Lambda implements Function1 {
    public final int classId;
    public final Boolean flag;

    public FlagListPairer(Boolean bool, int i) {
        super(1);
        this.classId = i;
        this.flag = bool;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                {
                    // The input must be a List, or this cast throws ClassCastException.
                    List fieldsList = (List) obj;
                    return new Pair<>(flag, fieldsList);
                }
            default:
                {
                    List fieldsList = (List) obj;
                    return new Pair<>(flag, fieldsList);
                }
        }
    }
}

/*
 * Kotlin function that turns an Optional holding a number into a nullable field value. Absent
 * gives null, Present gives a LongValue, and a shared INSTANCE is provided.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ResultToValueMapper extends Lambda<Object> implements Function1<Object, Object> {
    public static final ResultToValueMapper INSTANCE = new ResultToValueMapper(1);

    /**
     * The argument is the arity passed to Lambda; INSTANCE uses 1.
     */
    public ResultToValueMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        Optional optional = (Optional) o;
        FieldValue fieldValue;
        // A null input fails here; the cast above already rejects inputs that are not Optional.
        Intrinsics.checkNotNull(optional);
        if (optional instanceof Optional.Absent) {
            fieldValue = null;
        } else if (optional instanceof Optional.Present) {
            // Any Number is narrowed with longValue, so an Integer 42 becomes 42L and a Double 3.9
            // becomes 3.
            fieldValue = new FieldValue.LongValue(((Number) ((Optional.Present) optional).value).longValue());
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return fieldValue;
    }
}

package functional;

import com.selratia.base.ui.bookings.edit.view.ValueStringMapper;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

/**
 * Adapts the booking edit screen's value mapper to Func1; kind 10 turns a text change event into
 * its text.
 */
public final class MapFunction implements Func1 {
    public final int kind;
    public final Object target;

    public MapFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object obj) {
        ValueStringMapper valueStringMapper = (ValueStringMapper) this.target;
        Intrinsics.checkNotNullParameter(valueStringMapper, "$tmp0");
        return (String) valueStringMapper.invoke(obj);
    }
}

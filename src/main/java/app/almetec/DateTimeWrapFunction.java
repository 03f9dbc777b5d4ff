/*
 * Adapts the BookingStartDateAttributeData constructor to a shared Kotlin Function1 that turns a
 * Joda DateTime into booking start date data. invoke casts its argument, so any value other than a
 * DateTime or null throws ClassCastException.
 */
package app.almetec;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.filters.BookingStartDateAttributeData;
import kotlin.jvm.functions.Function1;
import org.joda.time.DateTime;

public final class DateTimeWrapFunction extends FunctionReferenceImpl implements Function1 {
    public static final DateTimeWrapFunction INSTANCE = new DateTimeWrapFunction(1, BookingStartDateAttributeData.class, "<init>", "<init>(Lorg/joda/time/DateTime;)V", 0);

    @Override
    public final Object invoke(Object o) {
        DateTime dateTime = (DateTime) o;
        return new BookingStartDateAttributeData(dateTime);
    }

    public DateTimeWrapFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

/*
 * Adapts the BookingEndDateAttribute constructor to a shared Kotlin Function1 that turns a Joda
 * DateTime into the booking end date attribute. invoke casts its argument, so any value other than
 * a DateTime or null throws ClassCastException.
 */
package app.almetec;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.filters.BookingEndDateAttribute;
import kotlin.jvm.functions.Function1;
import org.joda.time.DateTime;

public final class DateTimeHolderWrapFunction extends FunctionReferenceImpl implements Function1 {
    public static final DateTimeHolderWrapFunction INSTANCE = new DateTimeHolderWrapFunction(1, BookingEndDateAttribute.class, "<init>", "<init>(Lorg/joda/time/DateTime;)V", 0);

    @Override
    public final Object invoke(Object o) {
        DateTime dateTime = (DateTime) o;
        return new BookingEndDateAttribute(dateTime);
    }

    public DateTimeHolderWrapFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

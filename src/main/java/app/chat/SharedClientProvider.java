/*
 * Returns the formatter from FormatterFactory.onDayMonthYear each time invoke runs, through one
 * shared instance of a no-argument function.
 */
package app.chat;

import app.timeformat.FormatterFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedClientProvider extends Lambda implements Function0 {

    public static final SharedClientProvider INSTANCE = new SharedClientProvider(0);

    @Override
    public final Object invoke() {
        return FormatterFactory.onDayMonthYear();
    }

    public SharedClientProvider(int arity) {
        super(arity);
    }
}

/*
 * Kotlin function object that maps a text view's after-text-change event to the value
 * OptionalKt.fromNullable builds from the current text. It passes null when the event carries no
 * editable.
 */
package app.appointments.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.text.Editable;

import com.selratia.base.util.OptionalKt;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

public final class EditableToNullableString extends Lambda implements Function1 {
    /**
     * It holds no state, so one shared instance with arity 1 serves every caller.
     */
    public static final EditableToNullableString instance = new EditableToNullableString(1);

    @Override
    public final Object invoke(Object obj) {
        TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) obj;
        // A null event fails here with Kotlin's parameter check before editable() is read.
        Intrinsics.checkNotNullParameter(event, "event");
        Editable editable = event.editable();
        return OptionalKt.fromNullable(editable != null ? editable.toString() : null);
    }

    public EditableToNullableString(int arity) {
        super(arity);
    }
}

package app.appointments.ui;

import android.text.Editable;

import com.selratia.base.util.OptionalKt;

public final class EditableToNullableString extends fv.l_2 implements ev.l_2 {
    public static final EditableToNullableString instance = new EditableToNullableString(1);

    @Override
    public final Object invoke(Object obj) {
        js.k_2 event = (js.k_2) obj;
        fv.k_2.f(event, "event");
        Editable editable = event.a();
        return OptionalKt.toOptional(editable != null ? editable.toString() : null);
    }

    public EditableToNullableString(int arity) {
        super(arity);
    }
}

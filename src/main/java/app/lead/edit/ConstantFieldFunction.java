/*
 * A shared one-argument function that casts its argument to Optional.Absent and answers with
 * FormEvent.Validating.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantFieldFunction extends Lambda implements Function1 {

    public static final ConstantFieldFunction INSTANCE = new ConstantFieldFunction(1);

    @Override
    public final Object invoke(Object obj) {
        // The cast accepts null or an Absent; an argument of any other type throws
        // ClassCastException before the result is returned.
        Optional.Absent absent = (Optional.Absent) obj;
        return FormEvent.Validating.INSTANCE;
    }

    public ConstantFieldFunction(int arity) {
        super(arity);
    }
}

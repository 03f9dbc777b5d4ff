package attributes.filter;

import ev.Function1;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import ru.Unit;

/**
 * Passes each text value on to the listener.
 */
public final class TextChangedCallback extends Lambda implements Function1 {
    public final ContactSelectionListener $callback;

    public TextChangedCallback(ContactSelectionListener contactSelectionListener) {
        super(1);
        this.$callback = contactSelectionListener;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        // A null value fails this check before the listener is called.
        Intrinsics.c(text);
        this.$callback.invoke(text);
        return Unit.a;
    }
}

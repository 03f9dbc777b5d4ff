package app.shared;

import java.util.List;

/**
 * Turns the loaded preference rows into one flag.
 */
public final class AccountEnabledExtractor extends fv.l_2 implements ev.l_2 {
    public static final AccountEnabledExtractor INSTANCE = new AccountEnabledExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        Boolean bool = (Boolean) su.q_2.F(list);
        // A null value is reported as false, so the stream never emits null.
        return Boolean.valueOf(bool != null ? bool.booleanValue() : false);
    }

    public AccountEnabledExtractor(int arity) {
        super(arity);
    }
}

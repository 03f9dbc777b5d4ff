package com.selratia.base.filtering2.values_providers;

/**
 * Picks the user name as the display label.
 */
public final class UserNameSelector extends fv.l_2 implements ev.l_2 {

    public static final UserNameSelector INSTANCE = new UserNameSelector(1);

    public UserNameSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        UserValuesProvider.IdText invoke = (UserValuesProvider.IdText) obj;
        return invoke.getName();
    }
}

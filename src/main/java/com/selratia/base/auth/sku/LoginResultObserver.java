/*
 * Adapts AccountSetupResultHandler to a LiveData Observer and passes each changed value to the
 * handler. As a FunctionAdapter, it equals any Observer adapter whose delegate equals its handler
 * and hashes like the handler, so two wrappers of the same handler match.
 */
package com.selratia.base.auth.sku;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

public final class LoginResultObserver implements Observer, FunctionAdapter {
    public final AccountSetupResultHandler handler;

    public LoginResultObserver(AccountSetupResultHandler accountSetupResultHandler) {
        this.handler = accountSetupResultHandler;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return this.handler.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.handler.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.handler.invoke(obj);
    }
}

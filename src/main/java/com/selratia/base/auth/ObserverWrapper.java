/*
 * LiveData Observer that forwards each emitted state to an AuthResultHandler. It also implements
 * FunctionAdapter, so equality and hashing follow the wrapped handler. Two wrappers around the
 * same handler therefore compare equal, which matters when an observer is looked up or removed.
 */
package com.selratia.base.auth;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final AuthResultHandler authResultHandler;

    public ObserverWrapper(AuthResultHandler authResultHandler) {
        this.authResultHandler = authResultHandler;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return authResultHandler;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate equals
        // this handler. For any other object the result is false.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            Object otherResultHandler = ((FunctionAdapter) other).getFunctionDelegate();
            result = authResultHandler.equals(otherResultHandler);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return authResultHandler.hashCode();
    }

    @Override
    public final void onChanged(Object state) {
        authResultHandler.invoke(state);
    }
}

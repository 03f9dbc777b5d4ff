/*
 * Error handler that rethrows whatever it receives unchanged, whether the throwable is checked or
 * unchecked.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorRethrower implements EditErrorHandler {
    @Override
    public final void onError(Throwable error) {
        try {
            Intrinsics.checkNotNullParameter(error, "error");
            throw error;
        } catch (Throwable thrown) {
            // The unchecked cast in sneakyThrow is erased, so the original throwable leaves as it
            // is; a null error makes the check throw, and that exception is rethrown instead.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Handles an error from the entity data stream of the mentions picker: an EntityNotFoundException
 * closes the picker, while any other throwable goes to the current thread's uncaught-exception
 * handler.
 */
package com.selratia.base.ui.mentions.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EntityErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Throwable p02 = (Throwable) o;
        Intrinsics.checkNotNullParameter(p02, "p0");
        MentionsPickerFragment mentionPickerDialog = (MentionsPickerFragment) this.receiver;
        mentionPickerDialog.getClass();
        if (p02 instanceof EntityDataFetcher.EntityNotFoundException) {
            mentionPickerDialog.dismiss();
        } else {
            // Passing the error to the uncaught handler rather than swallowing it lets the default
            // handler decide what happens, which on Android normally ends the process.
            Thread currentThread = Thread.currentThread();
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, p02);
        }
        return Unit.INSTANCE;
    }

    public EntityErrorHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}

/*
 * Turns each FormEvent into a short stream of two toast events for the presenter it holds: first
 * the toast that the presenter's toastFactory builds, then NoToast.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataStateMapper extends Lambda implements Function1 {
    public final EditPresenter<Object, Object> presenter;

    public DataStateMapper(EditPresenter<Object, Object> presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Object[] toasts = new Object[2];
        FormEvent formEvent = (FormEvent) obj;
        EditPresenter<Object, Object> presenter = this.presenter;
        Intrinsics.checkNotNull(formEvent);
        toasts[0] = presenter.toastFactory.toToast(formEvent);
        // Observable.from emits the array in order, so NoToast always follows the real toast and
        // is the last value the stream leaves.
        toasts[1] = ToastEvent.NoToast.INSTANCE;
        return Observable.from(toasts);
    }
}

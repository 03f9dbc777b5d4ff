/*
 * Carries edit-view events on a PublishSubject: emit pushes a non-null event, and only subscribers
 * present at that moment receive it.
 */
package tg;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.things.edit.view.EditViewEvent;

import rx.subjects.PublishSubject;

public final class EditViewEvents {
    public final PublishSubject<EditViewEvent> events = PublishSubject.create();

    public final void emit(EditViewEvent editViewEvent) {
        Intrinsics.checkNotNullParameter(editViewEvent, "editViewEvent");
        this.events.onNext(editViewEvent);
    }
}

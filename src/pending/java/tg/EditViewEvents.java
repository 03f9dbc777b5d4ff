package tg;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.things.edit.view.EditViewEvent;

import px.b_2;

/**
 * Wraps one subject through which every view event passes.
 */
public final class EditViewEvents {
    public final b_2<EditViewEvent> events = b_2.V();

    /**
     * Forwards the event to the subscribers of events. Null is rejected before it reaches the
     * subject.
     */
    public final void emit(EditViewEvent editViewEvent) {
        Intrinsics.checkNotNullParameter(editViewEvent, "editViewEvent");
        this.events.onNext(editViewEvent);
    }
}

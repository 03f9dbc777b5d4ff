/*
 * Forwards a view click to the owning model's EditViewEvents listener by emitting the event the
 * listener was built with.
 */
package app.edit.epoxy;

import android.view.View;

import com.selratia.base.ui.things.edit.view.EditViewEvent;

import kotlin.jvm.internal.Intrinsics;

public final class EditEventClickListener implements View.OnClickListener {
    // 0 is used for the clear button, 1 for the secondary action
    public final int mode;
    public final EditClickableTextModel owner;
    public final EditViewEvent event;

    public EditEventClickListener(EditClickableTextModel editTextModel2, EditViewEvent editViewEvent, int i) {
        this.mode = i;
        this.owner = editTextModel2;
        this.event = editViewEvent;
    }

    @Override
    public final void onClick(View view) {
        // Both branches emit the stored event to owner.eventListener. The mode only picks a
        // branch, so the clear button and the secondary action differ solely in which event they
        // carry.
        switch (this.mode) {
            case 0:
                EditClickableTextModel editTextModel2 = this.owner;
                Intrinsics.checkNotNullParameter(editTextModel2, "this$0");
                EditViewEvent editViewEvent = this.event;
                Intrinsics.checkNotNullParameter(editViewEvent, "$event");
                editTextModel2.eventListener.emit(editViewEvent);
                break;
            default:
                EditClickableTextModel editTextModel22 = this.owner;
                Intrinsics.checkNotNullParameter(editTextModel22, "this$0");
                editTextModel22.eventListener.emit(this.event);
                break;
        }
    }
}

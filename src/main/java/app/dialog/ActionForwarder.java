/*
 * Sends dialog actions to the controller's result sink: a picked value becomes a Value2 result
 * carrying the same DateTimeValue, and a dismissal becomes Cancelled.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionForwarder extends Lambda<Unit> implements Function1<DialogAction<Object>, Unit> {
    public final DialogController<Object, Object> controller;

    public ActionForwarder(DialogController<Object, Object> controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public final Unit invoke(DialogAction<Object> action) {
        DialogAction<Object> dialogAction = action;
        if (dialogAction instanceof DialogAction.ValuePicked) {
            this.controller.dialogInterface.onResult(new DialogResult.Value2(((DialogAction.ValuePicked) dialogAction).value));
        } else if (dialogAction instanceof DialogAction.Dismissed) {
            this.controller.dialogInterface.onResult(new DialogResult.Cancelled());
        }
        // Actions of any other kind reach this line without sending a result.
        return Unit.INSTANCE;
    }
}
